package qr

import android.graphics.Bitmap
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter

/** QR codes as bitmaps (ZXing): size×size pixels in the two colours, with or without the 4-module margin. */
object QrCodes {
    fun render(size: Int, darkColor: Int, lightColor: Int, content: String, quietZone: Boolean): Bitmap? =
        runCatching { bitmap(size, darkColor, lightColor, content, quietZone) }.getOrNull()

    /** As [render], throwing ZXing's WriterException for content a QR code can't hold. */
    fun bitmap(size: Int, darkColor: Int, lightColor: Int, content: String, quietZone: Boolean): Bitmap {
        val hints = mapOf(EncodeHintType.MARGIN to if (quietZone) 4 else 0)
        val matrix = QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, size, size, hints)
        val pixels = IntArray(matrix.width * matrix.height) { i ->
            if (matrix.get(i % matrix.width, i / matrix.width)) darkColor else lightColor
        }
        return Bitmap.createBitmap(pixels, matrix.width, matrix.height, Bitmap.Config.ARGB_8888)
    }
}
