package font

/** Stands for androidx.compose.ui.text.font.FontWeight under the name some files use (the same as u1.z_2). */
class FontWeight(weight: Int) : u1.z_2(weight) {
    companion object {
        /** Normal (W400). */
        @JvmField val C = FontWeight(400)

        /** Medium (W500). */
        @JvmField val Medium = FontWeight(500)

        /** SemiBold (W600). */
        @JvmField val SemiBold = FontWeight(600)

        /** Bold (W700). */
        @JvmField val G = FontWeight(700)
    }
}
