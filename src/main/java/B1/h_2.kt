package B1

import androidx.compose.ui.unit.IntOffset

/** Stands for androidx.compose.ui.unit.IntOffset (boxed): [a] is the packed offset (x high, y low). */
open class h_2(@JvmField val a: Long) {
    /** The real offset. */
    fun real(): IntOffset = IntOffset((a shr 32).toInt(), a.toInt())

    override fun equals(other: Any?) = other is h_2 && other.a == a
    override fun hashCode() = a.hashCode()
    override fun toString() = real().toString()
}
