package p1

import androidx.compose.ui.text.TextRange

/** Stands for androidx.compose.ui.text.TextRange (packed as Java holds it: start high, end low): [e] min, [d] max. */
object G_2 {
    private fun real(range: Long) = TextRange((range shr 32).toInt(), (range and 0xFFFFFFFFL).toInt())

    /** TextRange.getMin. */
    @JvmStatic fun e(range: Long): Int = real(range).min

    /** TextRange.getMax. */
    @JvmStatic fun d(range: Long): Int = real(range).max
}
