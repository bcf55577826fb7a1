package state

/** Stands for androidx.compose.runtime.MutableIntState; index is intValue (v0.Z_2 implements it). */
interface CounterState : v0.U_2 {
    var index: Int
}
