package app.flow

/** Stands for kotlinx.coroutines.flow.MutableStateFlow (see l4.W_2); setValue(expect, value) is the R8 name k. */
interface StateFlow : l4.W_2 {
    fun setValue(expect: Any?, value: Any?): Boolean = k(expect, value)
}
