package B1

import androidx.compose.ui.unit.Constraints

/** Stands for androidx.compose.ui.unit.Constraints (boxed, [a] packed) and its members on the packed value. */
class a_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is a_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = Constraints(a).toString()

    companion object {
        /** getMaxWidth. */
        @JvmStatic fun h(constraints: Long): Int = Constraints(constraints).maxWidth

        /** getMaxHeight. */
        @JvmStatic fun g(constraints: Long): Int = Constraints(constraints).maxHeight

        /** copy(minWidth, maxWidth, minHeight, maxHeight)$default: mask bits 1, 2, 4, 8 keep the old value. */
        @JvmStatic fun a(constraints: Long, minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int, mask: Int): Long {
            val c = Constraints(constraints)
            return packed(
                c.copy(
                    if (mask and 1 != 0) c.minWidth else minWidth,
                    if (mask and 2 != 0) c.maxWidth else maxWidth,
                    if (mask and 4 != 0) c.minHeight else minHeight,
                    if (mask and 8 != 0) c.maxHeight else maxHeight,
                )
            )
        }

        private val unbox = Constraints::class.java.getMethod("unbox-impl")

        /** The packed value of real constraints (the value class keeps it internal). */
        @JvmStatic fun packed(constraints: Constraints): Long = unbox.invoke(constraints as Any) as Long
    }
}
