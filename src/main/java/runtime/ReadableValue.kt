package runtime

/** Stands for androidx.compose.runtime.State (v0.U_2, around the real state, implements it). */
interface ReadableValue : androidx.compose.runtime.State<Any?>
