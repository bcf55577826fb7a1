package n1

import androidx.compose.ui.semantics.SemanticsPropertyKey

/** Stands for androidx.compose.ui.semantics.SemanticsPropertyKey (final in the library): [real] is the key. */
class u_2(@JvmField val real: SemanticsPropertyKey<*>) {
    override fun equals(other: Any?) = other is u_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
