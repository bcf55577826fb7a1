package composeruntime

/** Stands for androidx.compose.runtime.MutableState (v0.U_2, around the real state, implements it). */
interface MutableState : androidx.compose.runtime.MutableState<Any?>
