package A2

import androidx.compose.ui.graphics.drawscope.DrawContext

/** Stands for androidx.compose.ui.graphics.drawscope.DrawContext: [n] is its transform (as A.l_2). */
class h1_2(@JvmField val a: DrawContext) {
    @JvmField val n: A.l_2 = A.l_2(a.transform).also { it.n = this }

    /** getSize (packed). */
    fun B(): Long = N0.pack(a.size.width, a.size.height)

    /** setSize(size). */
    fun S(size: Long) {
        a.size = N0.size(size)
    }

    /** getCanvas. */
    fun s(): O0.s_2 = O0.s_2.of(a.canvas)
}
