package O0

import androidx.compose.ui.graphics.Outline

/** Stands for androidx.compose.ui.graphics.Outline; [real] is the library's outline. */
open class I_2(@JvmField val real: Outline) {
    override fun equals(other: Any?) = other is I_2 && other.real == real
    override fun hashCode() = real.hashCode()
    override fun toString() = real.toString()
}
