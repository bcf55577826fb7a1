package b0

import androidx.compose.foundation.layout.Arrangement

/** Stands for androidx.compose.foundation.layout.Arrangement.Horizontal. */
interface b_2 : Arrangement.Horizontal {
    /** A real horizontal arrangement under the project name. */
    class Of(val a: Arrangement.Horizontal) : b_2, Arrangement.Horizontal by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
    }
}
