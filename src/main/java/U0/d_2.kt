package U0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

/**
 * Stands for androidx.compose.ui.graphics.vector.ImageVector.Builder, in the R8 form the files use
 * (name, default size and viewport, tint colour, tint blend mode, auto mirror, default mask: bit 5
 * tint colour, bit 6 blend mode, bit 7 auto mirror).
 */
class d_2(
    name: String,
    defaultWidth: Float,
    defaultHeight: Float,
    viewportWidth: Float,
    viewportHeight: Float,
    tintColor: Long,
    tintBlendMode: Int,
    autoMirror: Boolean,
    mask: Int,
) {
    private val builder = ImageVector.Builder(
        name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight,
        if (mask and 32 != 0) Color.Unspecified else Color(tintColor.toULong()),
        if (mask and 64 != 0) androidx.compose.ui.graphics.BlendMode.SrcIn else blendMode(tintBlendMode),
        if (mask and 128 != 0) false else autoMirror,
    )

    /** build(). */
    fun b(): e = e(builder.build())

    companion object {
        /**
         * addPath(pathData, fill = fill) with the other arguments at their defaults; the nodes are
         * the project's PathNodeName kinds or the real ones a path builder (A4.p_2.b) holds.
         */
        @JvmStatic
        fun a(builder: d_2, pathData: List<*>, fill: O0.S_2?) {
            builder.builder.addPath(pathData.map { if (it is PathNodeName) it.a else it as PathNode }, fill = fill?.real())
        }

        private fun blendMode(value: Int) =
            androidx.compose.ui.graphics.BlendMode.Companion.run { listOf(Clear, Src, Dst, SrcOver, DstOver, SrcIn, DstIn) }
                .getOrElse(value) { androidx.compose.ui.graphics.BlendMode.SrcIn }
    }
}
