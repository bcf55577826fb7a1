package lightning

/** Why an invoice is refused: the string resource [resId] and its format arguments. */
data class ErrorMessage(val resId: Int, val args: List<Any> = emptyList())
