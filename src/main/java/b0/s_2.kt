package b0

import androidx.compose.foundation.layout.BoxScope

/** Stands for androidx.compose.foundation.layout.BoxScope; a real scope reaches project code through [of]. */
interface s_2 : BoxScope {
    class Of(@JvmField val real: BoxScope) : s_2, BoxScope by real

    companion object {
        @JvmStatic fun of(scope: BoxScope): s_2 = scope as? s_2 ?: Of(scope)
    }
}
