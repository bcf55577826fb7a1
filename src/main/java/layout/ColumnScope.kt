package layout

import androidx.compose.foundation.layout.ColumnScope as RealColumnScope

/** Stands for androidx.compose.foundation.layout.ColumnScope under the name some files use; a real scope reaches project code through [of]. */
interface ColumnScope : RealColumnScope {
    class Of(@JvmField val real: RealColumnScope) : ColumnScope, RealColumnScope by real

    companion object {
        @JvmStatic fun of(scope: RealColumnScope): ColumnScope = scope as? ColumnScope ?: Of(scope)
    }
}
