package H0

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Horizontal. */
interface e : Alignment.Horizontal {
    /** A real horizontal alignment under the project name. */
    class Of(val a: Alignment.Horizontal) : e, Alignment.Horizontal by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
