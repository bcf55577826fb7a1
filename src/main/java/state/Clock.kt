package state

/** Stands for androidx.compose.runtime.MutableLongState; set is setLongValue (v0.a0_2 implements it). */
interface Clock : v0.U_2 {
    fun set(value: Long)
}
