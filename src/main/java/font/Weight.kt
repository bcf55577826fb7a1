package font

/** Stands for androidx.compose.ui.text.font.FontWeight's values under the names some files use (the same type as u1.z_2). */
class Weight(weight: Int) : u1.z_2(weight) {
    companion object {
        @JvmField val REGULAR = Weight(400)
        @JvmField val STRONG = Weight(700)
    }
}
