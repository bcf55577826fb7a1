package send

/**
 * The send being prepared, whose chosen coins ("txid:vout") are held back from the spendable
 * balance until it is sent or dropped.
 */
class SendSession(private val reserved: Set<String>) {
    fun reservedIds(): Set<String> = reserved

    companion object {
        @Volatile @JvmField var current: SendSession? = null
    }
}
