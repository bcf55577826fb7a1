package app.flow

/** Stands for kotlinx.coroutines.flow.MutableStateFlow (see l4.W_2); updateState is the R8 name k. */
interface ObservableState : l4.W_2 {
    fun updateState(expect: Any?, value: Any?): Boolean = k(expect, value)
}
