package b0

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope

/** Stands for androidx.compose.foundation.layout.FlowRowScope; the real scope reaches project code (GroupFlowRowLambda) through [of]. */
@OptIn(ExperimentalLayoutApi::class)
interface S_2 : FlowRowScope {
    class Of(@JvmField val real: FlowRowScope) : S_2, FlowRowScope by real

    companion object {
        @JvmStatic fun of(scope: FlowRowScope): S_2 = scope as? S_2 ?: Of(scope)
    }
}
