package v0

import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.mutableFloatStateOf

/** Stands for androidx.compose.runtime.MutableFloatState (h = floatValue, i = set), around the real state. */
open class Y_2(@JvmField val real: MutableFloatState) : MutableFloatState by real, app.state.FloatStateHolder {
    constructor(value: Float) : this(mutableFloatStateOf(value))

    fun h(): Float = real.floatValue

    fun i(value: Float) {
        real.floatValue = value
    }

    override fun equals(other: Any?): Boolean = other is Y_2 && other.real == real

    override fun hashCode(): Int = real.hashCode()
}
