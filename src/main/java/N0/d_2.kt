package N0

import androidx.compose.ui.geometry.Rect

/** Stands for androidx.compose.ui.geometry.Rect: left [a], top [b], right [c], bottom [d]. */
class d_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float) {
    constructor(rect: Rect) : this(rect.left, rect.top, rect.right, rect.bottom)

    /** getSize (packed). */
    fun d(): Long = pack(c - a, d - b)

    fun real(): Rect = Rect(a, b, c, d)

    override fun equals(other: Any?) = other is d_2 && real() == other.real()
    override fun hashCode() = real().hashCode()
    override fun toString() = real().toString()
}
