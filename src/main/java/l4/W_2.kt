package l4

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Stands for kotlinx.coroutines.flow.StateFlowImpl (R8 name), the MutableStateFlow that
 * MutableStateFlow(value) makes: k is the R8 updateState, i compareAndSet, j setValue. Its other
 * names extend it, and {@link Of} holds a real flow under all of them.
 */
interface W_2 : MutableStateFlow<Any?> {
    /** With no expected value it sets the value, else it compares and sets. */
    fun k(expect: Any?, value: Any?): Boolean {
        if (expect == null) {
            this.value = value
            return true
        }
        return compareAndSet(expect, value)
    }

    fun update(expect: Any?, value: Any?): Boolean = k(expect, value)

    fun i(expect: Any?, update: Any?): Boolean = compareAndSet(expect, update)

    fun j(value: Any?) {
        this.value = value
    }

    /** A flow of the real runtime under the project's names; every call is handed on to it. */
    class Of(private val real: MutableStateFlow<Any?>) : MutableStateFlow<Any?> by real, flow.StateFlow, flows.StateFlow,
        app.flow.StateFlow, app.coroutines.flow.StateFlow, app.flow.ObservableState, ValueFlow {
        override fun updateState(expect: Any?, value: Any?): Boolean = k(expect, value)

        override fun equals(other: Any?): Boolean = other === this || other is Of && other.real == real

        override fun hashCode(): Int = real.hashCode()

        override fun toString(): String = real.toString()
    }
}
