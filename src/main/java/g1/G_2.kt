package g1

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

/**
 * Stands for androidx.compose.ui.node.LayoutNodeDrawScope, the ContentDrawScope a drawWithContent
 * block gets: b() is drawContent, [b] the canvas draw scope it draws into.
 */
class G_2(@JvmField val real: ContentDrawScope) : Q0.d_2, ContentDrawScope by real {
    @JvmField val b: Q0.d_2 = Q0.d_2.of(real)

    /** drawContent(). */
    fun b() = real.drawContent()
}
