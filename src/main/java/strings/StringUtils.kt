package strings

/** Kotlin's String startsWith and repeat under this name (R8 outlines, the flag first). */
object StringUtils {
    @JvmStatic
    fun startsWith(ignoreCase: Boolean, text: String, prefix: String): Boolean = text.startsWith(prefix, ignoreCase)

    @JvmStatic
    fun repeat(count: Int, text: String): String = text.repeat(count)
}
