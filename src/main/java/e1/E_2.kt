package e1

import androidx.compose.ui.layout.MeasurePolicy

/** Stands for androidx.compose.ui.layout.MeasurePolicy. */
interface E_2 : MeasurePolicy {
    /** A real measure policy under the project name. */
    class Of(val a: MeasurePolicy) : E_2, MeasurePolicy by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
