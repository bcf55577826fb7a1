/*
 * Serializable record of a primary coin, optional extra coins and a change output, with derived
 * views that list coins and outpoints in one shared order.
 */
package com.dalvitor.pyblock.data.gebo

import com.dalvitor.pyblock.data.blake.TxOutput
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util2.CommonUtils.hexToBytes
import app.zaldanix.Coin

@Serializable
@SerialName("com.dalvitor.pyblock.data.gebo.GeboWire.Seat")
data class Seat(
    val tokenHash: String,
    val txid: String,
    val vout: Int,
    val value: Long,
    val pubkey: String,
    val changeScript: String,
    val changeValue: Long,
    val more: List<SeatCoin> = emptyList(),
    val joinPub: String? = null,
    val proofs: List<String>? = null,
) {
    /**
     * Null unless changeValue is positive; a null from hexToBytes throws through the !!.
     */
    val change: TxOutput?
        get() = if (changeValue > 0) TxOutput(changeValue, hexToBytes(changeScript)!!) else null

    val coin: Coin get() = Coin(vout, value, txid, hexToBytes(pubkey)!!)

    /**
     * Primary coin first, then more in list order, matching outpoints index by index.
     */
    val coins: List<Coin>
        get() = listOf(coin) + more.map { it.coin }

    val outpoint: String get() = "$txid:$vout"

    val outpoints: List<String>
        get() = listOf(outpoint) + more.map { "${it.txid}:${it.vout}" }

    /**
     * For example, value 50000 plus extras of 20000 and 5000 gives 75000.
     */
    val inputValue: Long get() = value + more.sumOf { it.value }

    /**
     * Drops tokenHash, joinPub and proofs, so seats with equal inputs and change compare equal.
     */
    val core: Seat get() = copy(tokenHash = "", joinPub = null, proofs = null)
}
