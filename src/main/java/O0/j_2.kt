package O0

import androidx.compose.ui.graphics.Path

/** Stands for androidx.compose.ui.graphics.Path (AndroidPath). */
interface j_2 : J_2 {
    // moveTo/lineTo under their R8 names (PathDrawer.buildPath).
    /** moveTo(x, y). */
    fun f(x: Float, y: Float) = moveTo(x, y)

    /** lineTo(x, y). */
    fun e(x: Float, y: Float) = lineTo(x, y)

    /** setFillType under its R8 name (PulseCanvasDrawer): 1 EvenOdd, 0 NonZero. */
    fun i(type: Int) {
        fillType = if (type == 1) androidx.compose.ui.graphics.PathFillType.EvenOdd else androidx.compose.ui.graphics.PathFillType.NonZero
    }

    /** close() (CanvasIcons' triangle). */
    fun c() = close()

    /** A real path under the project name. */
    class Of(val a: Path) : j_2, Path by a
}
