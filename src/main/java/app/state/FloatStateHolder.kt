package app.state

/** Stands for androidx.compose.runtime.MutableFloatState (v0.Y_2, around the real state, implements it). */
interface FloatStateHolder : androidx.compose.runtime.MutableFloatState
