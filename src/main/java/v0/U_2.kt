package v0

import androidx.compose.runtime.MutableState

/**
 * Stands for androidx.compose.runtime.MutableState: the project's other state names extend it, and
 * v0.c0_2, around the real state that the runtime made, implements them all.
 */
interface U_2 : MutableState<Any?>, O0_2, B_2
