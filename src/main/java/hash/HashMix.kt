package hash

/**
 * R8 outlines of the compiler's data-class hashCode steps: each adds one field's hash to the
 * running value and multiplies it for the next field.
 */
object HashMix {
    @JvmStatic
    fun combine(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixBoolean(acc: Int, mul: Int, value: Boolean): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixHash(value: Any, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun mixInt(value: Int, acc: Int, mul: Int): Int = (acc + value) * mul
}
