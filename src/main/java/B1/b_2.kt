package B1

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp

/** Stands for androidx.compose.ui.unit.Density; a real density reaches project code through [of]. */
interface b_2 : geometry.Density {
    /** Dp.toPx(). */
    fun C(dp: Float): Float = dp.dp.toPx()

    /** density. */
    fun a(): Float = density

    /** fontScale. */
    fun s(): Float = fontScale

    class Of(@JvmField val real: Density) : b_2, Density by real {
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }

    companion object {
        @JvmStatic fun of(density: Density): b_2 = density as? b_2 ?: Of(density)
    }
}
