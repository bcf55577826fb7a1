package e1

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints

/** Stands for androidx.compose.ui.layout.Measurable; a real one reaches project code through [of]. */
interface D_2 : Measurable {
    /** measure(constraints). */
    fun c(constraints: Long): P_2 = P_2(measure(Constraints(constraints)))

    /** minIntrinsicWidth(height). */
    fun d0(height: Int): Int = minIntrinsicWidth(height)

    class Of(@JvmField val real: Measurable) : D_2, Measurable by real

    companion object {
        @JvmStatic fun of(measurable: Measurable): D_2 = measurable as? D_2 ?: Of(measurable)
    }
}
