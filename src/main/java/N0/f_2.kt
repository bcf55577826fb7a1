package N0

/** Stands for androidx.compose.ui.geometry.Size (boxed): [a] is the packed size. */
class f_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is f_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = size(a).toString()

    companion object {
        /** getWidth. */
        @JvmStatic fun d(packed: Long): Float = size(packed).width

        /** getHeight. */
        @JvmStatic fun b(packed: Long): Float = size(packed).height

        /** equals-impl0. */
        @JvmStatic fun a(x: Long, y: Long): Boolean = size(x) == size(y)
    }
}
