package v0

import androidx.compose.runtime.MutableDoubleState
import androidx.compose.runtime.mutableDoubleStateOf

/** Stands for androidx.compose.runtime.MutableDoubleState, made as X_2(initial); h = set. */
open class X_2(@JvmField val real: MutableDoubleState) : MutableDoubleState by real {
    constructor(value: Double) : this(mutableDoubleStateOf(value))

    fun h(value: Double) {
        real.doubleValue = value
    }

    override fun equals(other: Any?): Boolean = other is X_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
