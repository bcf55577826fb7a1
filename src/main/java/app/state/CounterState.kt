package app.state

/** Stands for androidx.compose.runtime.MutableIntState (v0.Z_2, around the real state, implements it). */
interface CounterState : androidx.compose.runtime.MutableIntState
