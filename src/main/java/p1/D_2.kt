package p1

import androidx.compose.ui.text.TextLayoutResult

/** Stands for androidx.compose.ui.text.TextLayoutResult: [b] its multiParagraph, [c] its size (packed, width high), [real] the real one. */
class D_2(@JvmField val real: TextLayoutResult) {
    @JvmField val b: m_2 = m_2(real.multiParagraph)

    @JvmField val c: Long = (real.size.width.toLong() shl 32) or (real.size.height.toLong() and 0xFFFFFFFFL)

    /** hasVisualOverflow. */
    fun d(): Boolean = real.hasVisualOverflow

    /** getLineEnd(lineIndex, visibleEnd). */
    fun e(lineIndex: Int, visibleEnd: Boolean): Int = real.getLineEnd(lineIndex, visibleEnd)
}
