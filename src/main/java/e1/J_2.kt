/*
 * Wraps a ContentScale so it can pass as J_2.
 */
package e1

import androidx.compose.ui.layout.ContentScale

/** Stands for androidx.compose.ui.layout.ContentScale. */
interface J_2 : ContentScale {
    class Of(@JvmField val real: ContentScale) : J_2, ContentScale by real {
        /**
         * Equal only to another Of that wraps an equal scale.
         */
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
