package v0

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.mutableDoubleStateOf

/** Stands for androidx.compose.runtime.MutableDoubleState, made as X_2(initial); h = set. A state (c0_2) around the real one. */
class X_2(state: MutableDoubleState) : runtime.DoubleState(state) {
    constructor(value: Double) : this(mutableDoubleStateOf(value))

    fun h(value: Double) {
        doubleState.doubleValue = value
    }
}
