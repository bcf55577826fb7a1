package H0

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment (two-dimensional). */
interface g_2 : Alignment {
    /** A real alignment under the project name. */
    class Of(val a: Alignment) : g_2, Alignment by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
