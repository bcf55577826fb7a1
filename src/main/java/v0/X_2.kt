package v0

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableDoubleStateOf

/** Stands for androidx.compose.runtime.MutableDoubleState, made as X_2(initial); h = set. A state (c0_2) around the real one. */
@Suppress("UNCHECKED_CAST")
class X_2(private val state: MutableDoubleState) : c0_2(state as State<Any?>) {
    constructor(value: Double) : this(mutableDoubleStateOf(value))

    fun h(value: Double) {
        state.doubleValue = value
    }
}
