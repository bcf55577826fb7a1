package l4

import kotlinx.coroutines.flow.StateFlow

/**
 * Stands for kotlinx.coroutines.flow.ReadonlyStateFlow (R8 name), the read-only view of a state
 * flow (asStateFlow); flow is the flow it shows.
 */
open class H_2<T>(@JvmField val flow: StateFlow<T>) : StateFlow<T> by flow {
    override fun toString(): String = flow.toString()
}
