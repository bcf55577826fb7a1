package M0

import androidx.compose.ui.focus.FocusManager

/** Stands for androidx.compose.ui.focus.FocusManager; a real manager reaches project code through [of]. */
interface g_2 : FocusManager {
    class Of(@JvmField val real: FocusManager) : g_2, FocusManager by real {
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }

    companion object {
        @JvmStatic fun of(manager: FocusManager): g_2 = manager as? g_2 ?: Of(manager)
    }
}
