package W

import androidx.compose.runtime.State

/** Stands for androidx.compose.animation.core.InfiniteTransition.TransitionAnimationState: [B] is its value state. */
class G_2(@JvmField val B: State<Float>)
