package A1

/** Stands for androidx.compose.ui.text.style.TextAlign (boxed): {@code a} is its number (1 Left … 6 End). */
open class g_2(@JvmField val a: Int) {
    /** The real text align. */
    fun real() = p1.textAlign(a)

    override fun equals(other: Any?) = other is g_2 && other.a == a
    override fun hashCode() = a

    companion object {
        /** box-impl. */
        @JvmStatic fun a(value: Int) = g_2(value)
    }
}
