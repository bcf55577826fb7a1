package b0

import androidx.compose.foundation.layout.Arrangement

/** Stands for androidx.compose.foundation.layout.Arrangement.Vertical. */
interface d_2 : Arrangement.Vertical {
    /** A real vertical arrangement under the project name. */
    class Of(val a: Arrangement.Vertical) : d_2, Arrangement.Vertical by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
    }
}
