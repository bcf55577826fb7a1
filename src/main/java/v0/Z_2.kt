package v0

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableIntStateOf

/** Stands for androidx.compose.runtime.MutableIntState (h = intValue, i = set), a state (c0_2) around the real one. */
@Suppress("UNCHECKED_CAST")
class Z_2(private val state: MutableIntState) : c0_2(state as State<Any?>), app.state.CounterState,
    state.CounterState {
    constructor(value: Int) : this(mutableIntStateOf(value))

    override fun h(): Int = state.intValue

    override fun i(value: Int) {
        state.intValue = value
    }

    override var index: Int
        get() = state.intValue
        set(value) {
            state.intValue = value
        }
}
