package u1

import androidx.compose.ui.text.font.FontVariation

/** Stands for androidx.compose.ui.text.font.FontVariation.Setting ('wght' of the given weight). */
class x(weight: Int) {
    @JvmField val a: FontVariation.Setting = FontVariation.weight(weight)
}
