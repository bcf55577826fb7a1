package v0

import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.mutableLongStateOf

/** Stands for androidx.compose.runtime.MutableLongState (h = longValue, i = set), around the real state. */
open class a0_2(@JvmField val real: MutableLongState) : MutableLongState by real {
    constructor(value: Long) : this(mutableLongStateOf(value))

    fun h(): Long = real.longValue

    fun i(value: Long) {
        real.longValue = value
    }

    override fun equals(other: Any?): Boolean = other is a0_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
