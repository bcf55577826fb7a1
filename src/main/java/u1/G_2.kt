package u1

import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontLoadingStrategy
import androidx.compose.ui.text.font.FontStyle

/** Stands for androidx.compose.ui.text.font.ResourceFont (resource id, weight, style, variation settings, loading strategy). */
@OptIn(ExperimentalTextApi::class)
class G_2(resId: Int, weight: z_2, style: Int, settings: y_2, loadingStrategy: Int) {
    @JvmField
    val a: Font = Font(resId, weight.real(), FontStyle(style), STRATEGIES[loadingStrategy], settings.a)

    private companion object {
        val STRATEGIES = listOf(FontLoadingStrategy.Blocking, FontLoadingStrategy.OptionalLocal, FontLoadingStrategy.Async)
    }
}
