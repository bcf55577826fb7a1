package l4

import kotlinx.coroutines.flow.StateFlow

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (R8 name), the read-only view of a state
 * flow (asStateFlow); flow is the flow it shows.
 */
open class H_2(@JvmField val flow: StateFlow<Any?>) : StateFlow<Any?> by flow {
    override fun toString(): String = flow.toString()
}
