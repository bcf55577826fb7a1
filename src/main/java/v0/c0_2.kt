package v0

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/**
 * Stands for androidx.compose.runtime.ParcelableSnapshotMutableState, the declared result of
 * mutableStateOf: the project's state object around the real state that the runtime made
 * (mutableStateOf, collectAsState, derivedStateOf …). Reads and writes go to the real state, so
 * snapshot reads and recomposition work as with the real object; it is each of the project's state
 * names. Equal when the real states are.
 */
open class c0_2(@JvmField val real: State<Any?>) : U_2, runtime.MutableState,
    runtime.MutableValue, composeruntime.MutableState, state.MutableState, state.MutableState2,
    state.ObservableValue<Any?>, app.state.MutableState,
    app.state.MutableState2, app.state.MutableStateValue, app.compose.MutableState2,
    app.runtime.MutableState {

    override var value: Any?
        get() = real.value
        set(value) {
            @Suppress("UNCHECKED_CAST")
            (real as MutableState<Any?>).value = value
        }

    override fun component1(): Any? = value

    override fun component2(): (Any?) -> Unit = { value = it }

    override fun equals(other: Any?): Boolean = other is c0_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()

    override fun toString(): String = real.toString()
}
