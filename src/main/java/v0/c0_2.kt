package v0

import androidx.compose.runtime.MutableState

/** Stands for androidx.compose.runtime.ParcelableSnapshotMutableState, the declared result of mutableStateOf (see v0.U_2). */
class c0_2(real: MutableState<Any?>) : U_2(real)
