package h1

import androidx.compose.ui.platform.SoftwareKeyboardController

/** Stands for androidx.compose.ui.platform.DelegatingSoftwareKeyboardController: the platform's controller under the project name. */
class j0_2(@JvmField val real: SoftwareKeyboardController) : L0_2, SoftwareKeyboardController by real {
    /** hide(). */
    fun a() = real.hide()

    override fun equals(other: Any?) = other is j0_2 && other.real == real
    override fun hashCode() = real.hashCode()
}
