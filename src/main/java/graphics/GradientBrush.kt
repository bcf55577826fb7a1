package graphics

import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Brush

/** Stands for Compose's gradient Brush under the name BrandIcon uses (an O0.K_2, so the draw joins take it). */
class GradientBrush(real: Brush) : O0.K_2(real)

/** Path.addRoundRect under the name BrandIcon uses. */
object PathOps {
    @JvmStatic
    fun addRoundRect(path: androidx.compose.ui.graphics.Path, roundRect: RoundRect) = path.addRoundRect(roundRect)
}
