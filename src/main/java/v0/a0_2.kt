package v0

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableLongStateOf

/** Stands for androidx.compose.runtime.MutableLongState (h = longValue, i = set), a state (c0_2) around the real one. */
@Suppress("UNCHECKED_CAST")
class a0_2(private val state: MutableLongState) : c0_2(state as State<Any?>), state.Clock {
    constructor(value: Long) : this(mutableLongStateOf(value))

    fun h(): Long = state.longValue

    fun i(value: Long) {
        state.longValue = value
    }

    override fun set(value: Long) {
        state.longValue = value
    }
}
