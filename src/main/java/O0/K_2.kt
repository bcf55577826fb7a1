package O0

import androidx.compose.ui.graphics.Brush

/** Stands for androidx.compose.ui.graphics.Brush: [a] is the real brush. */
open class K_2(@JvmField val a: Brush) {
    companion object {
        /** The real brush behind a project brush (or the value itself). */
        @JvmStatic fun real(brush: Any): Brush = if (brush is K_2) brush.a else brush as Brush
    }
}
