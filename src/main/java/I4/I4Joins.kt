@file:JvmName("I4Joins")

package I4

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.util.unpackFloat1
import androidx.compose.ui.util.unpackFloat2

// The Kotlin-only half of I4.l_2: members whose real API has mangled names.

/** ui-geometry RoundRect(left, top, right, bottom, cornerRadius), the radius packed. */
fun roundRect(left: Float, top: Float, right: Float, bottom: Float, radius: Long): RoundRect =
    RoundRect(left, top, right, bottom, CornerRadius(unpackFloat1(radius), unpackFloat2(radius)))

/**
 * The app's QR code (I4.l_2.c; NwcUtils.showQrCode names the same composable): [content] encoded
 * with ZXing, drawn [size] dp square in [darkColor] modules on [lightColor]; [quietZone] keeps the
 * standard four-module margin, else the code fills the square (the callers frame it themselves).
 */
@Composable
fun qrCode(
    content: String,
    size: Float,
    modifier: Modifier? = null,
    darkColor: Int = android.graphics.Color.BLACK,
    lightColor: Int = android.graphics.Color.WHITE,
    quietZone: Boolean = false,
) {
    val px = with(LocalDensity.current) { Dp(size).roundToPx() }.coerceAtLeast(1)
    val bitmap = remember(content, px, darkColor, lightColor, quietZone) {
        qr.QrCodes.bitmap(px, darkColor, lightColor, content, quietZone).asImageBitmap()
    }
    Image(bitmap, contentDescription = null, modifier = (modifier ?: Modifier).size(Dp(size)))
}
