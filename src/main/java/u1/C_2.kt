/*
 * Wraps one typeface, given in any of three forms, as a FontFamily built once.
 */
package u1

import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.Typeface

/** Stands for androidx.compose.ui.text.font.LoadedFontFamily (a family of one loaded typeface). */
class C_2(typeface: Any) : o_2() {
    /**
     * t.g_2 is tested before Typeface, which it implements, so that real is unwrapped. A kind-15
     * t.g_2 throws at the !!.
     */
    private val family = when (typeface) {
        is t.g_2 -> FontFamily(typeface.real!!)
        is Typeface -> FontFamily(typeface)
        is android.graphics.Typeface -> FontFamily(typeface)
        else -> throw IllegalArgumentException("not a typeface: $typeface")
    }

    override fun real(): FontFamily = family
}
