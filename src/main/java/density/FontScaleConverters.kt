package density

import androidx.compose.ui.unit.fontscaling.FontScaleConverter
import androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory

/** Stands for androidx.compose.ui.unit.fontscaling.FontScaleConverterFactory. */
object FontScaleConverters {
    /** forScale(fontScale): the non-linear table for the scale, or null where scaling is linear. */
    @JvmStatic fun forScale(fontScale: Float): FontScaleConverter? = FontScaleConverterFactory.forScale(fontScale)
}
