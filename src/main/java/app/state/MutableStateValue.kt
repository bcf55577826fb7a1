package app.state

/** Stands for androidx.compose.runtime.MutableState (v0.U_2, around the real state, implements it). */
interface MutableStateValue : androidx.compose.runtime.MutableState<Any?>
