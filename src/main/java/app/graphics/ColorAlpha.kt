package app.graphics

import androidx.compose.ui.graphics.Color

/** Stands for androidx.compose.ui.graphics.Color (boxed, [value] packed) and its companion's members. */
class ColorAlpha(@JvmField val value: Long) {
    override fun equals(other: Any?) = other is ColorAlpha && other.value == value
    override fun hashCode() = value.hashCode()
    override fun toString() = Color(value.toULong()).toString()

    companion object {
        @JvmField val BLACK: Long = O0.v_2.b
        @JvmField val WHITE: Long = O0.v_2.c

        /** Color.Black, the base the overlays are tinted from. */
        @JvmField val base: Long = O0.v_2.b

        /** The companion's stability flag. */
        @JvmField val typeTag: Int = 0

        /** color.copy(alpha = alpha). */
        @JvmStatic fun withAlpha(color: Long, alpha: Float): Long = O0.v_2.b(color, alpha)

        /** The same copy, under the name some files use. */
        @JvmStatic fun copyWithAlpha(color: Long, alpha: Float): Long = O0.v_2.b(color, alpha)
    }
}
