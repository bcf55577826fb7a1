package app.util5

import com.google.zxing.BinaryBitmap
import com.google.zxing.PlanarYUVLuminanceSource
import com.google.zxing.ReaderException
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader

/**
 * A holder of up to three values, tagged by where it is made (an R8 class of merged holders);
 * the spaces lookup (SpacesKeyManager.createRepository) keeps its queue runner, slot store and
 * guard in one. CameraBinder makes it the camera's frame analyzer around its text callback
 * ([first]): [analyze] reads a QR code from a frame's luminance and hands its text on.
 */
class TaggedHolder @JvmOverloads constructor(
    @JvmField val first: Any?,
    @JvmField val second: Any? = null,
    @JvmField val third: Any? = null,
) {
    /** Decodes one frame with ZXing's QR reader; a frame without a code gives nothing. The frame is closed either way. */
    fun analyze(image: androidx.compose.material3.O_2) {
        try {
            val plane = image.planes[0]
            val buffer = plane.buffer
            val bytes = ByteArray(buffer.remaining()).also { buffer.get(it) }
            // The luminance plane has a byte a pixel; a row is rowStride bytes long.
            val source = PlanarYUVLuminanceSource(bytes, plane.rowStride, image.height, 0, 0, image.width, image.height, false)
            val text = try {
                QRCodeReader().decode(BinaryBitmap(HybridBinarizer(source))).text
            } catch (e: ReaderException) {
                null
            }
            @Suppress("UNCHECKED_CAST")
            if (text != null) (first as Function1<Any?, Any?>).invoke(text)
        } finally {
            image.close()
        }
    }
}
