/*
 * Builds a Compose linear gradient from packed start and end offsets and passes it to K_2. The
 * tile mode index must be 0 to 3, or the list lookup throws.
 */
package O0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.TileMode

/** Stands for androidx.compose.ui.graphics.LinearGradient(colors, start, end, tileMode) (colour stops even). */
class D_2(colors: List<*>, start: Long, end: Long, tileMode: Int) : K_2(
    Brush.linearGradient(
        colors.map { colorOf(it) }, N0.offset(start), N0.offset(end),
        listOf(TileMode.Clamp, TileMode.Repeated, TileMode.Mirror, TileMode.Decal)[tileMode],
    )
) {
    private companion object {
        /**
         * A Long is read as the colour's raw ULong bits; any value that is not a v_2, Long or
         * Color throws ClassCastException.
         */
        fun colorOf(value: Any?): Color = when (value) {
            is v_2 -> Color(value.a.toULong())
            is Long -> Color(value.toULong())
            else -> value as Color
        }
    }
}
