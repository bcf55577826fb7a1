package e1

import androidx.compose.ui.layout.MultiContentMeasurePolicy

/**
 * Stands for androidx.compose.ui.layout.MultiContentMeasurePolicy: [c] is measure, with the scope
 * and measurables under the project names and the constraints packed.
 */
interface H_2 : MultiContentMeasurePolicy {
    fun c(scope: G_2, measurables: List<*>, constraints: Long): F_2

    override fun androidx.compose.ui.layout.MeasureScope.measure(
        measurables: List<List<androidx.compose.ui.layout.Measurable>>,
        constraints: androidx.compose.ui.unit.Constraints,
    ): androidx.compose.ui.layout.MeasureResult =
        c(G_2.of(this), ArrayList(measurables.map { group -> group.map { D_2.of(it) } }), B1.a_2.packed(constraints))
}
