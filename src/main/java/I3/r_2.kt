package I3

/** Stands for kotlin.UByte (R8 name), the boxed value: b is the value; a is toString. */
class r_2(@JvmField val b: Byte) {
    override fun equals(other: Any?): Boolean = other is r_2 && other.b == b

    override fun hashCode(): Int = b.toUByte().hashCode()

    override fun toString(): String = b.toUByte().toString()

    companion object {
        @JvmStatic
        fun a(value: Byte): String = value.toUByte().toString()
    }
}
