package scroll

/** The init lambda of rememberScrollState(initial): makes ScrollState(initial). */
class ScrollStateFactory(private val initial: Int) : () -> Any? {
    override fun invoke(): Any? = androidx.compose.foundation.ScrollState(initial)
}
