package O0

import androidx.compose.ui.graphics.Path

/** Stands for androidx.compose.ui.graphics.Path (AndroidPath). */
interface j_2 : J_2 {
    // moveTo/lineTo under their R8 names (PathDrawer.buildPath).
    /** moveTo(x, y). */
    fun f(x: Float, y: Float) = moveTo(x, y)

    /** lineTo(x, y). */
    fun e(x: Float, y: Float) = lineTo(x, y)

    /** close() (CanvasIcons' triangle). */
    fun c() = close()

    /** A real path under the project name. */
    class Of(val a: Path) : j_2, Path by a
}
