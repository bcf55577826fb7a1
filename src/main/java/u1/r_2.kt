package u1

import androidx.compose.ui.text.font.FontFamily

/** Stands for androidx.compose.ui.text.font.FontListFontFamily (a family of the given fonts). */
class r_2(fonts: List<G_2>) : o_2() {
    private val family = FontFamily(fonts.map { it.a })

    override fun real(): FontFamily = family
}
