package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

class BlakeApi {
    /**
     * Every field has a default, so an entry missing any key still decodes. The nullable fields
     * stay null when the server leaves them out.
     */
    @Serializable
    data class Utxo(
        val address: String = "",
        val txid: String = "",
        val vout: Int = 0,
        val value: Long = 0L,
        val height: Int = 0,
        val coinbase: Boolean = false,
        @SerialName("script_hex") val scriptHex: String = "",
        val hex: String = "",
        @SerialName("fork_native") val forkNativeSaid: Boolean? = null,
        @SerialName("spent_in_mempool") val spentInMempool: Boolean = false,
        val confirmations: Int? = null,
        @SerialName("spendable") val serverSpendable: Boolean? = null,
        @SerialName("relayable_here") val relayableHere: Boolean? = null,
        @SerialName("fork_native_via") val forkNativeVia: String? = null,
        @SerialName("maturity_rule") val maturityRule: String? = null,
        @SerialName("immature_until_height") val immatureUntilHeight: Int? = null,
        @SerialName("immature_until_mtp") val immatureUntilMtp: Long? = null,
        @SerialName("spendable_eta_ts") val spendableEtaTs: Long? = null,
        @SerialName("relay_until_height") val relayUntilHeight: Int? = null,
    ) {
        // A missing or null fork_native counts as false.
        val forkNative: Boolean get() = forkNativeSaid == true

        /**
         * The key is the txid and the output index joined by a colon, so txid "ab12" with vout 1
         * gives "ab12:1". Two outputs of one transaction never share a key.
         */
        val id: String get() = "$txid:$vout"
    }
}
