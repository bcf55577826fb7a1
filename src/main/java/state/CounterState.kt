package state

/** Stands for androidx.compose.runtime.MutableIntState; index is intValue (v0.Z_2 implements it). */
interface CounterState : androidx.compose.runtime.MutableIntState {
    var index: Int
        get() = intValue
        set(value) {
            intValue = value
        }
}
