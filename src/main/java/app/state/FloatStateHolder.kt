package app.state

/** Stands for androidx.compose.runtime.MutableFloatState (v0.Y_2 implements it). */
interface FloatStateHolder : v0.U_2 {
    fun setFloatValue(value: Float)
}
