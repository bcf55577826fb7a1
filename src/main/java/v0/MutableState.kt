package v0

/** Stands for androidx.compose.runtime.MutableState: a supertype of v0.U_2 (v0.c0_2 implements it). */
interface MutableState : androidx.compose.runtime.MutableState<Any?>
