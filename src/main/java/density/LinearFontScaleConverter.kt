package density

import androidx.compose.ui.unit.fontscaling.FontScaleConverter

/**
 * Stands for androidx.compose.ui.unit.LinearFontScaleConverter (package-private in the library, so
 * written out): sp times the font scale.
 */
class LinearFontScaleConverter(private val fontScale: Float) : FontScaleConverter {
    override fun convertSpToDp(sp: Float): Float = sp * fontScale
    override fun convertDpToSp(dp: Float): Float = dp / fontScale
}
