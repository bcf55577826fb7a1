package V

import androidx.compose.animation.AnimatedVisibilityScope

/** Stands for androidx.compose.animation.AnimatedVisibilityScope; a real scope reaches project code through [of]. */
interface w_2 : AnimatedVisibilityScope {
    class Of(@JvmField val real: AnimatedVisibilityScope) : w_2, AnimatedVisibilityScope by real

    companion object {
        @JvmStatic fun of(scope: AnimatedVisibilityScope): w_2 = scope as? w_2 ?: Of(scope)
    }
}
