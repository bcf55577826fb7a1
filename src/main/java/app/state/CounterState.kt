package app.state

/** Stands for androidx.compose.runtime.MutableIntState (v0.Z_2 implements it): h = intValue, i = set. */
interface CounterState : v0.U_2 {
    fun h(): Int

    fun i(value: Int)
}
