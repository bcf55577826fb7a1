package font

/** Stands for androidx.compose.ui.text.font.FontWeight's values under the names some files use (the same type as u1.z_2). */
class FontSet(weight: Int) : u1.z_2(weight) {
    companion object {
        @JvmField val MAIN = FontSet(400)
    }
}
