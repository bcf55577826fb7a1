package u1

import androidx.compose.ui.text.font.FontWeight

/** Stands for androidx.compose.ui.text.font.FontWeight: {@code b} is the weight (1..1000). */
open class z_2(@JvmField val b: Int) {
    /** The real font weight. */
    fun real(): FontWeight = FontWeight(b)

    override fun equals(other: Any?) = other is z_2 && other.b == b
    override fun hashCode() = b
    override fun toString() = "FontWeight(weight=$b)"

    companion object {
        /** Normal (W400). */
        @JvmField val C = z_2(400)

        /** Medium (W500). */
        @JvmField val n = z_2(500)

        /** SemiBold (W600). */
        @JvmField val F = z_2(600)

        /** Bold (W700). */
        @JvmField val G = z_2(700)

        /** W700 under its other name. */
        @JvmField val H = G
    }
}
