/*
 * Serializable pool settings, with helpers that compute change and totals from amount, feeRate and
 * outputs, and flags derived from state, script and version.
 */
package com.dalvitor.pyblock.data.gebo

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import app.zaldanix.PoolCrypto.estimateFee as joinerFee
import app.zaldanix.PoolCrypto.remainingChangeAfterFee as remainingChange

@Serializable
@SerialName("com.dalvitor.pyblock.data.gebo.GeboWire.Terms")
data class Terms(
    val id: String,
    val poolPub: String,
    val amount: Long,
    val feeRate: Double,
    val minPeers: Int,
    val maxPeers: Int,
    val `private`: Boolean,
    val timeout: Long,
    val state: String,
    val peers: Int,
    val createdAt: Long,
    val version: Int = 1,
    val script: String = "p2wpkh",
    val maxInputs: Int = 1,
    val creator: String? = null,
    val blindKey: String? = null,
    val outputs: Int = 1,
) {
    /** Remaining change after this seat. */
    fun changeFor(value: Long, inputs: Int = 1): Long? =
        remainingChange(value, amount, feeRate, inputs, outputs)

    /** Exact single-coin seat total (mix total + that joiner's fee). */
    val exactCoin: Long
        get() = joinerFee(feeRate, false, 1, outputs) + amount * outputs

    /**
     * True only while state is exactly "open" and a seat is free, e.g. peers 4 of maxPeers 5.
     */
    val listable: Boolean get() = state == "open" && peers < maxPeers
    /**
     * Requires the p2wpkh script, so a p2tr pool is never joinable.
     */
    val joinable: Boolean get() = script == "p2wpkh" && maxInputs >= 1
    val taproot: Boolean get() = script == "p2tr"
    val v3: Boolean get() = version >= 3

    /**
     * Same product as the second term of exactCoin, e.g. amount 100000 with 2 outputs gives
     * 200000.
     */
    val mixTotal: Long get() = amount * outputs
}
