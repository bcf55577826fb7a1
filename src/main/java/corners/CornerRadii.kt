package corners

/** Stands for Compose's CornerRadius(x, y) factory: the radius packed as Q0.d_2's draw joins read it. */
object CornerRadii {
    @JvmStatic
    fun of(x: Float, y: Float): Long = N0.pack(x, y)
}
