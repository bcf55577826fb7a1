package O0

import androidx.compose.ui.graphics.Color

/** Stands for androidx.compose.ui.graphics.Color (boxed): {@code a} is the packed colour. */
class v_2(@JvmField val a: Long) {
    override fun equals(other: Any?) = other is v_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = i(a)

    companion object {
        /** Color.Black. */
        @JvmField val b: Long = Color.Black.value.toLong()

        /** Color.White. */
        @JvmField val c: Long = Color.White.value.toLong()

        /** Color.Transparent. */
        @JvmField val f: Long = Color.Transparent.value.toLong()

        /** The companion's stability flag. */
        @JvmField val h: Int = 0

        /** color.copy(alpha = alpha). */
        @JvmStatic fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** Whether two packed colours are equal. */
        @JvmStatic fun c(a: Long, b: Long): Boolean = Color(a.toULong()) == Color(b.toULong())

        /** The colour's text form. */
        @JvmStatic fun i(color: Long): String = Color(color.toULong()).toString()
    }
}
