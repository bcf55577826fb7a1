@file:JvmName("e")

package W

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.InfiniteRepeatableSpec
import androidx.compose.animation.core.InfiniteTransition
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.TweenSpec
import androidx.compose.animation.core.DurationBasedAnimationSpec
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.runtime.Composable

// Stands for a class R8 merged from animation-core: AnimationSpecKt (tween, infiniteRepeatable)
// and InfiniteTransitionKt (rememberInfiniteTransition, animateFloat), with the default masks the
// files pass (enums as their ordinal plus one).

/** tween(durationMillis, delayMillis, easing)$default. */
fun o(durationMillis: Int, delayMillis: Int, easing: Easing?, mask: Int): TweenSpec<Float> = tween(
    if (mask and 1 != 0) 300 else durationMillis,
    if (mask and 2 != 0) 0 else delayMillis,
    if (mask and 4 != 0 || easing == null) FastOutSlowInEasing else easing,
)

/** infiniteRepeatable(animation, repeatMode)$default (mask bit 4: the start offset is left at zero). */
@Suppress("UNCHECKED_CAST")
fun l(animation: DurationBasedAnimationSpec<*>, repeatMode: Int, mask: Int): InfiniteRepeatableSpec<Float> =
    infiniteRepeatable(
        animation as DurationBasedAnimationSpec<Float>,
        if (mask and 2 != 0) RepeatMode.Restart else RepeatMode.values()[repeatMode - 1],
    )

/** rememberInfiniteTransition(label). */
@Composable
fun m(label: String): InfiniteTransition = rememberInfiniteTransition(label)

/** transition.animateFloat(initialValue, targetValue, animationSpec, label). */
@Composable
fun e(
    transition: InfiniteTransition, initialValue: Float, targetValue: Float,
    animationSpec: InfiniteRepeatableSpec<Float>, label: String = "FloatAnimation",
): G_2 = G_2(transition.animateFloat(initialValue, targetValue, animationSpec, label))
