package typography

/** Stands for androidx.compose.ui.text.font.FontWeight.Companion's getters, under the name some files use. */
object FontWeights {
    /** FontWeight.Medium (W500). */
    @JvmStatic fun medium(): u1.z_2 = u1.z_2.n
}
