package ui

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Vertical under the name some files use (the same type as H0.f_2). */
interface VerticalAlignment : H0.f_2 {
    class Of(val a: Alignment.Vertical) : VerticalAlignment, Alignment.Vertical by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
