package p1

import androidx.compose.ui.text.AnnotatedString

/** Stands for androidx.compose.ui.text.AnnotatedString (also named app.message.Message): [b] is the text, [real] the real string. */
open class f_2(@JvmField val real: AnnotatedString) : CharSequence by real, app.message.Message {
    @JvmField val b: String = real.text

    /** AnnotatedString(text, spanStyles, paragraphStyles)$default (the files pass the text alone). */
    constructor(mask: Int, text: String, spans: List<*>?) : this(AnnotatedString(text))

    override fun equals(other: Any?) = other is f_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = b
}
