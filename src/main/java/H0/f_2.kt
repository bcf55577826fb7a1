package H0

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Vertical. */
interface f_2 : Alignment.Vertical {
    /** A real vertical alignment under the project name. */
    class Of(val a: Alignment.Vertical) : f_2, Alignment.Vertical by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
        override fun toString() = a.toString()
    }
}
