package e1

import androidx.compose.ui.layout.MeasurePolicy

/** Stands for androidx.compose.ui.layout.MeasurePolicy. */
interface E_2 : MeasurePolicy {
    /** Every name the files give a measure policy: each project policy is all of them. */
    interface All : layout.ColumnLayout, layout.ColumnPolicy, layout.ColumnMeasurePolicy, layout.RowMeasurePolicy,
        layout.RowPolicy, layout.BoxMeasurePolicy, measure.BoxMeasurePolicy

    /** A real measure policy under the project name. */
    class Of(val a: MeasurePolicy) : All, MeasurePolicy by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
