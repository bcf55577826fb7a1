package b0

import androidx.compose.foundation.layout.Arrangement

/** Stands for androidx.compose.foundation.layout.Arrangement.Horizontal. */
interface b_2 : Arrangement.Horizontal {
    /** A real horizontal arrangement under the project name. */
    class Of(val a: Arrangement.Horizontal) : b_2, Arrangement.Horizontal by a {
        override fun equals(other: Any?) = a == (if (other is Of) other.a else other)
        override fun hashCode() = a.hashCode()
    }

    companion object {
        /** WindowInsetsHolder.current() (the class R8 merged into this name). */
        @JvmStatic fun e(composer: androidx.compose.runtime.Composer): u0_2 = u0_2.current(composer)
    }
}
