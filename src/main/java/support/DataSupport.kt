package support

/** R8 outlines: the compiler's data-class hashCode steps and string concatenation. */
object DataSupport {
    @JvmStatic
    fun hashLong(acc: Int, mul: Int, value: Long): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun hashObject(value: Any, acc: Int, mul: Int): Int = (acc + value.hashCode()) * mul

    @JvmStatic
    fun concat(a: String, b: String): String = a + b
}
