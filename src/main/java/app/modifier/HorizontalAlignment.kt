package app.modifier

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Horizontal under the name some files use (the same type as H0.e). */
interface HorizontalAlignment : H0.e {
    class Of(val a: Alignment.Horizontal) : HorizontalAlignment, Alignment.Horizontal by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
