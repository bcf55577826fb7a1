package W

import androidx.compose.animation.core.Easing
import androidx.compose.animation.core.LinearEasing

/** Stands for androidx.compose.animation.core.EasingKt: [b] is LinearEasing. */
object A_2 {
    @JvmField val b: Easing = LinearEasing
}
