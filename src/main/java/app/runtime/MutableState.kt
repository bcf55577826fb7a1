package app.runtime

/** Stands for androidx.compose.runtime.MutableState (see v0.U_2; v0.c0_2 implements it). */
interface MutableState : composeruntime.MutableState, runtime.MutableState
