package formatting

/** Turns one list element into the text PyblockUtils.joinToString appends for it. */
fun interface ItemFormatter {
    fun format(item: Any?): CharSequence
}
