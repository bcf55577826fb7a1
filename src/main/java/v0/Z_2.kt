package v0

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/** Stands for androidx.compose.runtime.MutableIntState (h = intValue, i = set), around the real state. */
open class Z_2(@JvmField val real: MutableIntState) : MutableIntState by real, app.state.CounterState,
    state.CounterState {
    constructor(value: Int) : this(mutableIntStateOf(value))

    fun h(): Int = real.intValue

    fun i(value: Int) {
        real.intValue = value
    }

    override fun equals(other: Any?): Boolean = other is Z_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
