package androidx.compose.animation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier

/**
 * R8's name in compose-animation for AnimatedVisibilityKt (PenaltyComposables.renderAnimatedDetails):
 * [c] is AnimatedVisibility(visible, modifier, enter, exit, label, content); the content gets its
 * scope as V.w_2.
 */
object a_2 {
    @Suppress("UNCHECKED_CAST")
    @JvmStatic @Composable
    fun c(visible: Boolean, modifier: Modifier? = null, enter: EnterTransition? = null, exit: ExitTransition? = null,
          label: String? = null, content: Any) {
        val body = content as Function3<Any?, Any?, Any?, Any?>
        AnimatedVisibility(
            visible = visible,
            modifier = modifier ?: Modifier,
            enter = enter ?: (fadeIn() + expandIn()),
            exit = exit ?: (shrinkOut() + fadeOut()),
            label = label ?: "AnimatedVisibility",
        ) {
            body.invoke(V.w_2.of(this), currentComposer, 0)
        }
    }
}
