package app.coroutines.flow

/** Stands for kotlinx.coroutines.flow.MutableStateFlow (see l4.W_2); updateState is the R8 name k. */
interface StateFlow : l4.W_2 {
    fun updateState(expect: Any?, value: Any?): Boolean = k(expect, value)

    fun emitValue(value: Any?): Boolean = tryEmit(value)
}
