@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package popup

import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionContext
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.AlignmentOffsetPositionProvider
import androidx.compose.ui.window.PopupLayout
import java.util.UUID

/**
 * Stands for Compose's popup window, androidx.compose.ui.window.PopupLayout (internal to the
 * library, reached here under suppression), placed at the top start of its anchor as Popup's
 * defaults place it. [composeView] is the window's compose view.
 */
class PopupWindowLayout(
    onDismissRequest: () -> Unit,
    properties: PopupProps,
    view: View,
    layoutDirection: LayoutDirection,
    density: Density,
    popupId: UUID,
) {
    private val real = PopupLayout(
        onDismissRequest, properties.real, "", view, density,
        AlignmentOffsetPositionProvider(Alignment.TopStart, IntOffset.Zero), popupId,
    )

    /** The popup's compose view. */
    val composeView = ComposeView()

    init {
        real.updateParameters(onDismissRequest, properties.real, "", layoutDirection)
    }

    /** show(): adds the window. */
    fun show() = real.show()

    /** The popup's DisposableEffect end: disposeComposition() then dismiss(). */
    fun dispose() {
        real.disposeComposition()
        real.dismiss()
    }

    /** updateParameters(onDismissRequest, properties, testTag, layoutDirection). */
    fun update(onDismissRequest: () -> Unit, properties: PopupProps, layoutDirection: LayoutDirection) =
        real.updateParameters(onDismissRequest, properties.real, "", layoutDirection)

    /** The window's AbstractComposeView as the files drive it. */
    inner class ComposeView {
        private var parent: CompositionContext? = null

        /** The content the window composes (PopupLayout's content state). */
        val content: MutableState<@Composable () -> Unit> = mutableStateOf({})

        /** shouldCreateCompositionOnAttachedToWindow: set, it hands the content to the window (PopupLayout.setContent). */
        var createOnAttach: Boolean = false
            set(value) {
                field = value
                if (value) real.setContent(parent ?: error("no parent composition")) { content.value() }
            }

        fun setParentCompositionContext(parent: CompositionContext?) {
            this.parent = parent
            real.setParentCompositionContext(parent)
        }

        fun createComposition() = real.createComposition()
    }
}
