package app.modifier

import androidx.compose.ui.Alignment

/** Stands for androidx.compose.ui.Alignment.Companion's values, under the names some files use. */
object Alignments {
    @JvmField val TOP_START: H0.g_2 = H0.b_2.b
    @JvmField val CENTER: H0.g_2 = H0.b_2.C
    @JvmField val START: HorizontalAlignment = HorizontalAlignment.Of(Alignment.Start)
    @JvmField val END: HorizontalAlignment = HorizontalAlignment.Of(Alignment.End)
}
