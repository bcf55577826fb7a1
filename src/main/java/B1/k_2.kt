package B1

import androidx.compose.ui.unit.LayoutDirection

/** Stands for the enum androidx.compose.ui.unit.LayoutDirection; [real] is the library's value. */
class k_2 private constructor(@JvmField val real: LayoutDirection) {
    override fun toString() = real.toString()

    companion object {
        private val values = LayoutDirection.entries.map { k_2(it) }

        @JvmStatic fun of(direction: LayoutDirection): k_2 = values[direction.ordinal]
    }
}
