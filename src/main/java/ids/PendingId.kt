package ids

/** The id of a pending transaction as one wallet sees it: its txid and the wallet's address. */
object PendingId {
    fun of(txid: String, address: String): String = "$txid:$address"
}
