package fonts

/** Stands for androidx.compose.ui.text.font.FontWeight under the name some files use (the same as u1.z_2). */
class FontWeight2(weight: Int) : u1.z_2(weight) {
    companion object {
        /** Normal (W400). */
        @JvmField val Normal = FontWeight2(400)
        @JvmField val DEFAULT = Normal
        @JvmField val CAPTION = Normal

        /** Bold (W700). */
        @JvmField val Bold = FontWeight2(700)
        @JvmField val EMPHASIS = Bold
        @JvmField val LABEL = Bold
    }
}
