package app.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.AbstractComposeView

/**
 * Stands for androidx.compose.ui.platform.ComposeView, which is final: the same AbstractComposeView
 * with a content slot that setContent fills (composing at once when attached). The content is the
 * project's composable lambda (D0.e, a Function2 of composer and changed flags).
 */
class ComposeHost @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AbstractComposeView(context, attrs, defStyleAttr) {
    private val content = mutableStateOf<Function2<*, *, *>?>(null)

    override var shouldCreateCompositionOnAttachedToWindow: Boolean = false
        private set

    @Composable
    override fun Content() {
        @Suppress("UNCHECKED_CAST")
        (content.value as Function2<Composer, Int, Any?>?)?.invoke(currentComposer, 0)
    }

    fun setContent(content: Function2<*, *, *>) {
        shouldCreateCompositionOnAttachedToWindow = true
        this.content.value = content
        if (isAttachedToWindow) {
            createComposition()
        }
    }
}
