package b0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.foundation.layout.Arrangement.SpacedAligned (what spacedBy gives). */
class g_2(val a: Arrangement.HorizontalOrVertical) : layout.RowLayout, Arrangement.HorizontalOrVertical by a {
    /**
     * SpacedAligned(space, rtlMirror, alignment) as R8 inlined spacedBy(space, Alignment.Horizontal):
     * the library's own spacedBy arranges the row, the alignment lambda placing the spaced group.
     */
    constructor(space: Float, rtlMirror: Boolean, alignment: (Int, LayoutDirection) -> Int) : this(Aligned(space, rtlMirror, alignment))

    override fun equals(other: Any?) = a == (if (other is g_2) other.a else other)
    override fun hashCode() = a.hashCode()

    private class Aligned(space: Float, rtlMirror: Boolean, alignment: (Int, LayoutDirection) -> Int) :
        Arrangement.HorizontalOrVertical {
        private val group = object : Alignment.Horizontal {
            override fun align(size: Int, space: Int, layoutDirection: LayoutDirection) = alignment(space - size, layoutDirection)
        }
        private val row = if (rtlMirror) Arrangement.spacedBy(space.dp, group) else Arrangement.Absolute.spacedBy(space.dp, group)
        private val column = Arrangement.spacedBy(space.dp)
        override val spacing = space.dp

        override fun Density.arrange(totalSize: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray) =
            with(row) { arrange(totalSize, sizes, layoutDirection, outPositions) }

        override fun Density.arrange(totalSize: Int, sizes: IntArray, outPositions: IntArray) =
            with(column) { arrange(totalSize, sizes, outPositions) }
    }
}
