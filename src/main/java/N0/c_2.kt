package N0

import androidx.compose.ui.geometry.Offset

/** Stands for androidx.compose.ui.geometry.Offset (boxed): [a] is the packed offset. */
class c_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is c_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = offset(a).toString()

    companion object {
        /** getX. */
        @JvmStatic fun e(packed: Long): Float = offset(packed).x

        /** getY. */
        @JvmStatic fun f(packed: Long): Float = offset(packed).y

        /** copy(x = x)$default: mask bit 1 keeps x, bit 2 keeps y (y is never passed). */
        @JvmStatic fun a(x: Float, mask: Int, packed: Long): Long {
            val o = offset(packed)
            return o.copy(if (mask and 1 != 0) o.x else x, o.y).packed()
        }
    }
}
