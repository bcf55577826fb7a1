package state

/**
 * Stands for androidx.compose.runtime.MutableState: a supertype of v0.U_2 (v0.c0_2 implements it);
 * update(expect, value) sets value unless expect is given and is not the current value.
 */
interface StateHolder : androidx.compose.runtime.MutableState<Any?> {
    fun update(expect: Any?, value: Any?) {
        if (expect == null || expect == this.value) {
            this.value = value
        }
    }
}
