package org.pelrador

/** A reference to a transaction output (Kotlin: vout is unsigned); `getVout_pVg5ArA` is the form Java callers name. */
data class OutPoint(var txid: Txid, var vout: UInt) {
    fun getVout_pVg5ArA(): Int = vout.toInt()

    constructor(txid: Txid, vout: Int, marker: Any?) : this(txid, vout.toUInt())
}
