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
    // Cropping runs on the Default dispatcher, off the caller's thread.
    (CropBitmapTask(bitmap, options, null) as suspend CoroutineScope.() -> ByteArray?)(this)
}

/** The square crop of a picked picture (CaptureLambda), which LoadPictureTask reads as JPEG bytes. */
class BitmapProcessor(private val bitmap: Bitmap, private val options: SquareRect, completion: Any?) {
    suspend fun readBytes(): ByteArray? = bitmapProcessor(bitmap, options)
}
