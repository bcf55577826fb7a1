package fonts

/** Stands for androidx.compose.ui.text.font.FontWeight's values under the names some files use (the same type as u1.z_2). */
class FontWeight(weight: Int) : u1.z_2(weight) {
    companion object {
        @JvmField val captionWeight = FontWeight(400)
        @JvmField val titleWeight = FontWeight(700)
    }
}
