package app.state

/** Stands for androidx.compose.runtime.State (v0.U_2, around the real state, implements it). */
interface StateValue : androidx.compose.runtime.State<Any?>
