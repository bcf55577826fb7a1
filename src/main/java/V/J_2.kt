package V

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.core.FiniteAnimationSpec
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/**
 * R8's name for compose-animation's EnterExitTransitionKt (PenaltyComposables.renderAnimatedDetails):
 * fadeIn [a] and fadeOut [b] in R8's form (animationSpec, defaults mask; bit 1 = the default spec,
 * the alpha always at its default).
 */
object J_2 {
    @JvmStatic
    fun a(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): EnterTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeIn() else fadeIn(animationSpec)

    @JvmStatic
    fun b(animationSpec: FiniteAnimationSpec<Float>?, mask: Int): ExitTransition =
        if (mask and 1 != 0 || animationSpec == null) fadeOut() else fadeOut(animationSpec)
}
