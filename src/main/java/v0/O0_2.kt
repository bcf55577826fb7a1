package v0

import androidx.compose.runtime.State

/** Stands for androidx.compose.runtime.State (read-only state; v0.U_2 implements it). */
interface O0_2 : State<Any?>
