package keys

/** The key of a set of wallet addresses, the same whatever their order. */
object WalletSetKey {
    fun of(addresses: List<String>): String = addresses.toSortedSet().joinToString(",")
}
