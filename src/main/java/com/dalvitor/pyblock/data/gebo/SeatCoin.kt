/*
 * Serializable extra input coin held in a Seat's more list, convertible to a Coin.
 */
package com.dalvitor.pyblock.data.gebo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.util2.CommonUtils.hexToBytes
import app.zaldanix.Coin

@Serializable
@SerialName("com.dalvitor.pyblock.data.gebo.GeboWire.SeatCoin")
data class SeatCoin(
    val txid: String,
    val vout: Int,
    val value: Long,
    val pubkey: String,
) {
    /**
     * Throws if hexToBytes returns null for pubkey.
     */
    val coin: Coin get() = Coin(vout, value, txid, hexToBytes(pubkey)!!)
}
