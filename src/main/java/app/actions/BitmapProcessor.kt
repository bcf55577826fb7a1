/*
 * Crops a bitmap to the given SquareRect on the default dispatcher, producing the cropped image's
 * bytes or null.
 */
package app.actions

import android.graphics.Bitmap
import com.dalvitor.pyblock.ui.blake.SquareRect
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

suspend fun bitmapProcessor(
    bitmap: Bitmap,
    options: SquareRect
) = withContext(Dispatchers.Default) {
    (CropBitmapTask(bitmap, options, null) as suspend CoroutineScope.() -> ByteArray?)(this)
}
