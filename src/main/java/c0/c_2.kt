package c0

import androidx.compose.foundation.lazy.LazyItemScope

/** Stands for androidx.compose.foundation.lazy.LazyItemScope; a real scope reaches project code through [of]. */
interface c_2 : LazyItemScope {
    class Of(@JvmField val real: LazyItemScope) : c_2, LazyItemScope by real

    companion object {
        @JvmStatic fun of(scope: LazyItemScope): c_2 = scope as? c_2 ?: Of(scope)
    }
}
