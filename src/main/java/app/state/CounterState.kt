package app.state

/** Stands for androidx.compose.runtime.MutableIntState (v0.Z_2 implements it). */
interface CounterState : v0.U_2
