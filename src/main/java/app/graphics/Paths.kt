package app.graphics

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.colorspace.ColorSpace

/** Stands for ui-graphics' AndroidPath_androidKt (Path()), RectangleShapeKt and ColorKt, colours packed. */
object Paths {
    @JvmField val RECTANGLE: Shape = RectangleShape

    /** Path(). */
    @JvmStatic fun newPath(): PathBuilder = PathBuilder(Path())

    /** The same Path(), under the name some files use. */
    @JvmStatic fun create(): PathBuilder = newPath()

    /** Color(argb). */
    @JvmStatic fun colorOf(argb: Long): Long = Color(argb).value.toLong()

    /** Color(red, green, blue, alpha, colorSpace). */
    @JvmStatic fun colorFromComponents(red: Float, green: Float, blue: Float, alpha: Float, colorSpace: ColorSpace): Long =
        Color(red, green, blue, alpha, colorSpace).value.toLong()
}
