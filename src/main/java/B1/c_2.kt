package B1

/** Stands for androidx.compose.ui.unit.DensityImpl: Density(density, fontScale). */
data class c_2(override val density: Float, override val fontScale: Float) : b_2
