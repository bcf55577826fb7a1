package B1

import androidx.compose.ui.unit.Constraints

/** Stands for androidx.compose.ui.unit.Constraints' members on the packed value. */
object a_2 {
    /** getMaxWidth. */
    @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth

    /** getMaxHeight. */
    @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight
}
