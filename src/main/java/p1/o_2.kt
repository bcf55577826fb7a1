package p1

/**
 * Stands for androidx.compose.ui.text.ParagraphInfo (internal to Compose, so held here field by field):
 * [a] paragraph (an AndroidParagraph, as p1.a_2), [b] startIndex, [c] endIndex, [d] startLineIndex, [e] endLineIndex, [f] top, [g] bottom.
 */
class o_2(
    @JvmField val a: a_2,
    @JvmField val b: Int,
    @JvmField val c: Int,
    @JvmField var d: Int = -1,
    @JvmField var e: Int = -1,
    @JvmField var f: Float = -1.0f,
    @JvmField var g: Float = -1.0f,
)
