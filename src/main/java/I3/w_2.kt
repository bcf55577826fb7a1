package I3

/** Stands for kotlin.ULong (R8 name), the boxed value: b is the value; a is toString. */
class w_2(@JvmField val b: Long) {
    override fun equals(other: Any?): Boolean = other is w_2 && other.b == b

    override fun hashCode(): Int = b.toULong().hashCode()

    override fun toString(): String = b.toULong().toString()

    companion object {
        @JvmStatic
        fun a(value: Long): String = value.toULong().toString()
    }
}
