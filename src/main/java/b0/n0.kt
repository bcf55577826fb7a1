/*
 * Wraps a library row measure policy and passes on every measure call. Equality and hash follow
 * the wrapped policy.
 */
package b0

import androidx.compose.ui.layout.MeasurePolicy

/** Stands for androidx.compose.foundation.layout.RowMeasurePolicy (what rowMeasurePolicy gives). */
class n0(val a: MeasurePolicy) : e1.E_2.All, MeasurePolicy by a {
    override fun equals(other: Any?) = a == (if (other is n0) other.a else other)
    override fun hashCode() = a.hashCode()
}
