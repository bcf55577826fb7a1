package p1

import androidx.compose.ui.text.AnnotatedString

/**
 * Stands for androidx.compose.ui.text.AnnotatedString.Builder: [real] is the real builder.
 * f pushStyle, b append, e pop(index), d pop(), g toAnnotatedString. The files inline pushLink:
 * they read the text length through [b] and add one range to [C] (the style stack) and [B] (the
 * annotations); the range added to [C] is pushed on the real builder (pushLink for a link).
 */
class c_2 {
    @JvmField val real = AnnotatedString.Builder()

    /** The text so far. */
    @JvmField val b: CharSequence = object : CharSequence {
        override val length: Int get() = real.length
        override fun get(index: Int): Char = real.toAnnotatedString()[index]
        override fun subSequence(startIndex: Int, endIndex: Int): CharSequence =
            real.toAnnotatedString().subSequence(startIndex, endIndex)
        override fun toString(): String = real.toAnnotatedString().text
    }

    /** The style stack, as the files push onto it. */
    @JvmField val C: MutableList<b_2> = object : ArrayList<b_2>() {
        override fun add(element: b_2): Boolean {
            when (val item = element.item) {
                is k_2 -> real.pushLink(item.real)
                is z_2 -> real.pushStyle(item.real)
                else -> throw IllegalArgumentException("range item $item")
            }
            return super.add(element)
        }
    }

    /** The annotations, beside the style stack. */
    @JvmField val B: MutableList<b_2> = ArrayList()

    fun f(style: z_2): Int = real.pushStyle(style.real)

    fun b(text: String) {
        real.append(text)
    }

    fun e(index: Int) {
        real.pop(index)
    }

    fun d() {
        real.pop()
    }

    fun g(): f_2 = f_2(real.toAnnotatedString())
}
