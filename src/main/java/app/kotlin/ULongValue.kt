package app.kotlin

/** Stands for kotlin.ULong, the boxed value (final in Kotlin, so Java reads it here): [value] is its bits. */
class ULongValue(@JvmField val value: Long) {
    override fun equals(other: Any?) = other is ULongValue && other.value == value
    override fun hashCode() = value.toULong().hashCode()
    override fun toString() = value.toULong().toString()

    companion object {
        /** A boxed kotlin.ULong under this name; any other value as it is. */
        @JvmStatic
        fun ofAny(value: Any?): Any? = if (value is ULong) ULongValue(value.toLong()) else value
    }
}
