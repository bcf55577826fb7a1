package O0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import N0.packed

/**
 * Stands for androidx.compose.ui.graphics.Shape as the app's own shapes implement it: [i] is
 * createOutline with the size packed and the project's LayoutDirection, Density and Outline names.
 */
interface P_2 : A.c_2 {
    /** createOutline(size, layoutDirection, density). */
    fun i(size: Long, layoutDirection: B1.k_2, density: B1.b_2): I_2

    override fun createOutline(size: Size, layoutDirection: LayoutDirection, density: Density): Outline =
        i(size.packed(), B1.k_2.of(layoutDirection), B1.b_2.of(density)).real
}
