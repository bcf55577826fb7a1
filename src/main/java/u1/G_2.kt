package u1

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontVariation

/**
 * Stands for androidx.compose.ui.text.font.ResourceFont (resource id, weight, style, variation
 * settings, loading strategy): [a] is the real font; [resId], [d] (variation settings) and [e]
 * (the FontLoadingStrategy value) are what AndroidFontLoader's load reads (app/canary/StorageInitializer).
 */
@OptIn(ExperimentalTextApi::class)
class G_2(@JvmField val resId: Int, weight: z_2, style: Int, settings: y_2, loadingStrategy: Int) {
    @JvmField
    val a: Font = Font(resId, weight.real(), FontStyle(style), STRATEGIES[loadingStrategy], settings.a)

    @JvmField val d: FontVariation.Settings = settings.a

    @JvmField val e: Int = loadingStrategy

    private companion object {
        val STRATEGIES = listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async)
    }
}
