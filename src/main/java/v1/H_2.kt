/*
 * Lets a library VisualTransformation pass as H_2. Of delegates filter to it, and equality and
 * hash follow it.
 */
package v1

import androidx.compose.ui.text.input.VisualTransformation

/** Stands for androidx.compose.ui.text.input.VisualTransformation. */
interface H_2 : VisualTransformation {
    class Of(@JvmField val real: VisualTransformation) : H_2, VisualTransformation by real {
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }
}
