package v0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Stands for androidx.compose.runtime.MutableState: the project's state object around the real
 * state that the runtime made (mutableStateOf, collectAsState, derivedStateOf …). Reads and writes
 * go to the real state, so snapshot reads and recomposition work as with the real object; the
 * project's other state names are interfaces this class implements. Equal when the real states are.
 */
open class U_2(@JvmField val real: State<Any?>) : MutableState<Any?>, O0_2, B_2, v0.MutableState,
    runtime.MutableState, runtime.MutableValue, runtime.ReadableValue, composeruntime.MutableState,
    state.MutableState, state.MutableState2, state.MutableValue, state.ObservableValue<Any?>,
    app.state.MutableState, app.state.MutableState2, app.state.MutableStateValue, app.state.StateValue,
    app.compose.MutableState2, app.runtime.MutableState {

    override var value: Any?
        get() = real.value
        set(value) {
            @Suppress("UNCHECKED_CAST")
            (real as MutableState<Any?>).value = value
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }

    override fun equals(other: Any?): Boolean = other is U_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
