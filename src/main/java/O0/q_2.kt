package O0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.toArgb

/**
 * Stands for a class R8 merged from ui-graphics: RectangleShapeKt, ColorKt, AndroidPath_androidKt,
 * AndroidPaint_androidKt and RectHelper_androidKt (colours as packed longs).
 */
object q_2 {
    /** RectangleShape (under the project's Shape name, A.c_2). */
    @JvmField val a: A.c_2 = object : A.c_2, Shape by RectangleShape {
        override fun toString() = "RectangleShape"
    }

    /** Color(argb), packed. */
    @JvmStatic fun e(argb: Long): Long = Color(argb).value.toLong()

    /** Color(red, green, blue, alpha), packed. */
    @JvmStatic fun d(red: Int, green: Int, blue: Int, alpha: Int): Long = Color(red, green, blue, alpha).value.toLong()

    /** Color.toArgb(). */
    @JvmStatic fun F(color: Long): Int = Color(color.toULong()).toArgb()

    /** Path(). */
    @JvmStatic fun i(): j_2 = j_2.Of(Path())

    /** Paint(). */
    @JvmStatic fun h(): h_2 = h_2(Paint())
}
