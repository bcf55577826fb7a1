package I3

/** Stands for kotlin.UInt (R8 name), the boxed value: b is the value; a is toString. */
class u_2(@JvmField val b: Int) {
    override fun equals(other: Any?): Boolean = other is u_2 && other.b == b

    override fun hashCode(): Int = b.toUInt().hashCode()

    override fun toString(): String = b.toUInt().toString()

    companion object {
        @JvmStatic
        fun a(value: Int): String = value.toUInt().toString()
    }
}
