package A

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/**
 * Stands for androidx.compose.ui.graphics.Shape under the R8 name the files type shapes by; R8 put
 * Brush factories (colours as O0.v_2, offsets packed) in the same class.
 */
interface c_2 : Shape {
    companion object {
        /** Brush.verticalGradient(colors, startY, endY). */
        @JvmStatic
        fun q(colors: List<*>, startY: Float, endY: Float): O0.K_2 =
            O0.K_2(Brush.verticalGradient(colors(colors), startY, endY))

        /** Brush.radialGradient(colors, center, radius). */
        @JvmStatic
        fun p(colors: List<*>, center: Long, radius: Float): O0.K_2 =
            O0.K_2(Brush.radialGradient(colors(colors), offset(center), radius))

        private fun colors(colors: List<*>): List<Color> = colors.map { Color((it as O0.v_2).a.toULong()) }

        private fun offset(packed: Long): Offset =
            Offset(Float.fromBits((packed ushr 32).toInt()), Float.fromBits(packed.toInt()))
    }
}
