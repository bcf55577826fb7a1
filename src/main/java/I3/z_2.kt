package I3

/** Stands for kotlin.UShort (R8 name), the boxed value: b is the value; a is toString. */
class z_2(@JvmField val b: Short) {
    override fun equals(other: Any?): Boolean = other is z_2 && other.b == b

    override fun hashCode(): Int = b.toUShort().hashCode()

    override fun toString(): String = b.toUShort().toString()

    companion object {
        @JvmStatic
        fun a(value: Short): String = value.toUShort().toString()
    }
}
