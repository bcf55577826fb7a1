package state

/** Stands for androidx.compose.runtime.MutableState: a supertype of v0.U_2 (v0.c0_2 implements it). */
interface MutableValue : androidx.compose.runtime.MutableState<Any?>
