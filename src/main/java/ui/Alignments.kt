package ui

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Companion's values, under the names some files use. */
object Alignments {
    @JvmField val CenterVertically: VerticalAlignment = VerticalAlignment.Of(Alignment.CenterVertically)
    @JvmField val CENTER_VERTICALLY: VerticalAlignment = CenterVertically
    @JvmField val Start: H0.e = H0.b_2.L
    @JvmField val START: H0.e = H0.b_2.L

    /** TopStart, the default box alignment. */
    @JvmField val DEFAULT: H0.g_2 = H0.b_2.b
}
