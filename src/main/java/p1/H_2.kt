package p1

import androidx.compose.ui.text.TextStyle

/**
 * Stands for androidx.compose.ui.text.TextStyle: {@code a} is the real style. The constructor and
 * copy {@code a(…)} take the R8 form the files call: colour, font size, weight, family, letter
 * spacing, text align, line height, two unused slots and the default mask (bit 0 colour, 1 font
 * size, 2 weight, 5 family, 7 letter spacing, 15 text align, 17 line height).
 */
class H_2(@JvmField val a: TextStyle) : text.TextStyle, typography.TextStyle, style.TextStyle, styles.TextStyle,
    app.text.TextStyle {
    constructor(
        color: Long,
        fontSize: Long,
        fontWeight: u1.z_2?,
        fontFamily: u1.o_2?,
        letterSpacing: Long,
        textAlign: Int,
        lineHeight: Long,
        unused1: Any?,
        unused2: Any?,
        mask: Int,
    ) : this(TextStyle.Default.merge(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, mask))

    override fun equals(other: Any?) = other is H_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = a.toString()

    companion object {
        /** TextStyle.copy with the given mask of defaults. */
        @JvmStatic
        fun a(
            style: H_2,
            color: Long,
            fontSize: Long,
            fontWeight: u1.z_2?,
            fontFamily: u1.o_2?,
            letterSpacing: Long,
            unused1: Any?,
            textAlign: Int,
            lineHeight: Long,
            unused2: Any?,
            unused3: Any?,
            mask: Int,
        ): H_2 = H_2(style.a.merge(color, fontSize, fontWeight, fontFamily, letterSpacing, textAlign, lineHeight, mask))

        private fun TextStyle.merge(
            color: Long,
            fontSize: Long,
            fontWeight: u1.z_2?,
            fontFamily: u1.o_2?,
            letterSpacing: Long,
            textAlign: Int,
            lineHeight: Long,
            mask: Int,
        ): TextStyle = copy(
            color = if (mask and 1 != 0) this.color else color(color),
            fontSize = if (mask and 2 != 0) this.fontSize else textUnit(fontSize),
            fontWeight = if (mask and 4 != 0) this.fontWeight else fontWeight?.real(),
            fontFamily = if (mask and 32 != 0) this.fontFamily else fontFamily?.real(),
            letterSpacing = if (mask and 128 != 0) this.letterSpacing else textUnit(letterSpacing),
            textAlign = if (mask and 32768 != 0) this.textAlign else textAlign(textAlign),
            lineHeight = if (mask and 131072 != 0) this.lineHeight else textUnit(lineHeight),
        )
    }
}
