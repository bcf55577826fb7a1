package O0

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor

/** Stands for androidx.compose.ui.graphics.SolidColor (of a packed colour); {@code a} is the real brush. */
class S_2(color: Long) {
    @JvmField val a: SolidColor = SolidColor(Color(color.toULong()))

    /** The real brush. */
    fun real(): Brush = a
}
