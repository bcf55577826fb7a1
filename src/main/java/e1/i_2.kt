package e1

import androidx.compose.ui.layout.ContentScale

/** Stands for androidx.compose.ui.layout.ContentScale.Companion's scales: [a] Crop, [b] Fit. */
object i_2 {
    @JvmField val a: J_2 = J_2.Of(ContentScale.Crop)
    @JvmField val b: J_2 = J_2.Of(ContentScale.Fit)
}
