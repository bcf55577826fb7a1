package l4

import kotlinx.coroutines.flow.MutableSharedFlow

/** Stands for kotlinx.coroutines.flow.SharedFlowImpl (R8 name), a MutableSharedFlow; q is tryEmit. */
class L_2(private val real: MutableSharedFlow<Any?>) : MutableSharedFlow<Any?> by real {
    fun q(value: Any?): Boolean = real.tryEmit(value)

    override fun toString(): String = real.toString()
}
