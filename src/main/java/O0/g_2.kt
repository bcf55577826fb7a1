package O0

import android.graphics.Bitmap
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap

/** Stands for androidx.compose.ui.graphics.AndroidImageBitmap: [a] is the Android bitmap. */
class g_2(@JvmField val a: Bitmap) : ImageBitmap by a.asImageBitmap() {
    companion object {
        /** The real image behind a project image (or the value itself). */
        @JvmStatic fun real(image: Any): ImageBitmap = image as ImageBitmap
    }
}
