package B1

import androidx.compose.ui.unit.Dp

/** Stands for androidx.compose.ui.unit.Dp (boxed): [b] is the value in dp. */
class e(@JvmField val b: Float) : Comparable<e> {
    override fun compareTo(other: e) = Dp(b).compareTo(Dp(other.b))
    override fun equals(other: Any?) = other is e && other.b == b
    override fun hashCode() = b.hashCode()
    override fun toString() = Dp(b).toString()
}
