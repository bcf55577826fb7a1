/*
 * Wraps a library column measure policy and passes on measuring. Equality and hash follow the
 * wrapped policy.
 */
package b0

import androidx.compose.ui.layout.MeasurePolicy

/** Stands for androidx.compose.foundation.layout.ColumnMeasurePolicy (what columnMeasurePolicy gives). */
class x(val a: MeasurePolicy) : e1.E_2.All, MeasurePolicy by a {
    override fun equals(other: Any?) = a == (if (other is x) other.a else other)
    override fun hashCode() = a.hashCode()
}
