package b0

import androidx.compose.foundation.layout.PaddingValues

/** Stands for androidx.compose.foundation.layout.PaddingValues; real values reach project code through [of]. */
interface h0_2 : PaddingValues {
    /** calculateTopPadding, calculateBottomPadding in dp (ImageDialogs reads a status bar's top and a navigation bar's bottom). */
    fun d(): Float = calculateTopPadding().value
    fun c(): Float = calculateBottomPadding().value

    class Of(@JvmField val real: PaddingValues) : h0_2, PaddingValues by real {
        override fun equals(other: Any?) = other is Of && other.real == real
        override fun hashCode() = real.hashCode()
    }

    companion object {
        @JvmStatic fun of(values: PaddingValues): h0_2 = values as? h0_2 ?: Of(values)
    }
}
