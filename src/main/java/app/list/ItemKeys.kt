package app.list

/** A list's item keys by position (MultiLambda kind 24 hands a lazy list its key function). */
interface ItemKeys {
    fun keyAt(index: Int): Any
}
