package B1

import androidx.compose.ui.unit.Constraints

/** Stands for androidx.compose.ui.unit.Constraints' members on the packed value. */
object a_2 {
    /** getMaxWidth. */
    @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth

    /** getMaxHeight. */
    @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight

    private val unbox = Constraints::class.java.getMethod("unbox-impl")

    /** The packed value of real constraints (the value class keeps it internal). */
    @JvmStatic fun packed(constraints: Constraints): Long = unbox.invoke(constraints as Any) as Long
}
