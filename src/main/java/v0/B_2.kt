package v0

import androidx.compose.runtime.State

/** Stands for androidx.compose.runtime.State as derivedStateOf returns it (v0.U_2 implements it). */
interface B_2 : State<Any?>
