package layout

import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope as RealFlowRowScope

/** Stands for androidx.compose.foundation.layout.FlowRowScope under the name some files use; a real scope reaches project code through [of]. */
@OptIn(ExperimentalLayoutApi::class)
interface FlowRowScope : RealFlowRowScope {
    class Of(@JvmField val real: RealFlowRowScope) : FlowRowScope, RealFlowRowScope by real

    companion object {
        @JvmStatic fun of(scope: RealFlowRowScope): FlowRowScope = scope as? FlowRowScope ?: Of(scope)
    }
}
