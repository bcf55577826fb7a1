package font

/** Stands for androidx.compose.ui.text.font.FontWeight under the name some files use (the same as u1.z_2). */
class FontWeight2(weight: Int) : u1.z_2(weight) {
    companion object {
        /** Normal (W400). */
        @JvmField val Normal = FontWeight2(400)
        @JvmField val normal = Normal

        /** Medium (W500). */
        @JvmField val medium = FontWeight2(500)

        /** Bold (W700). */
        @JvmField val Bold = FontWeight2(700)
        @JvmField val bold = Bold
    }
}
