package v0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf

/** Stands for androidx.compose.runtime.MutableFloatState (h = floatValue, i = set), a state (c0_2) around the real one. */
@Suppress("UNCHECKED_CAST")
class Y_2(private val state: MutableFloatState) : c0_2(state as State<Any?>), app.state.FloatStateHolder {
    constructor(value: Float) : this(mutableFloatStateOf(value))

    fun h(): Float = state.floatValue

    fun i(value: Float) {
        state.floatValue = value
    }

    override fun setFloatValue(value: Float) {
        state.floatValue = value
    }
}
