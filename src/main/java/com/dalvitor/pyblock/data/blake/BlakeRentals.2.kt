package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * Has no state of its own. OrderStatus is nested here and is referred to as
 * BlakeRentals.OrderStatus.
 */
class BlakeRentals {

    /** Status of an order. Every field but [id] is optional and null if absent. */
    @Serializable
    data class OrderStatus(
        val id: String,
        val status: String? = null,
        @SerialName("total_sats") val totalSats: Long? = null,
        @SerialName("btc_address") val btcAddress: String? = null,
        val port: Int? = null,
        /** Hashrate (PH/s). */
        @SerialName("hashrate_phs") val hashratePhs: Double? = null,
        /** Live hashrate (PH/s). */
        @SerialName("live_hashrate_phs") val liveHashratePhs: Double? = null,
        /** Hashrate samples; the second element of each entry is the value (PH/s). */
        @SerialName("hr_series") val hrSeries: JsonArray? = null,
        @SerialName("duration_h") val durationH: Double? = null,
        val invoice: String? = null,
        @SerialName("still_payable") val stillPayable: Boolean? = null,
        @SerialName("error_msg") val errorMsg: String? = null,
        @SerialName("error_code") val errorCode: String? = null,
        @SerialName("created_at") val createdAt: Long? = null,
        @SerialName("updated_at") val updatedAt: Long? = null,
        @SerialName("expires_at") val expiresAt: Long? = null,
        @SerialName("seconds_left") val secondsLeft: Long? = null,
        /** Estimated seconds left for this bid. */
        @SerialName("bid_remaining_est_secs") val bidRemainingSecs: Long? = null,
        /** "make_good" marks a make-good order, see [isMakeGood]. */
        val kind: String? = null,
        @SerialName("parent_order_id") val parentOrderId: String? = null,
        @SerialName("percent_done") val percentDone: Double? = null,
        /** "xbt" marks an on-chain payment, see [isXbt] and [isXbtLn]. */
        @SerialName("pay_method") val payMethod: String? = null,
        // ── XBT fields
        @SerialName("xbt_address") val xbtAddress: String? = null,
        @SerialName("xbt_amount") @Serializable(with = XbtStringSerializer::class) val xbtAmount: String? = null,
        @SerialName("xbt_uri") val xbtUri: String? = null,
        @SerialName("xbt_paid") @Serializable(with = XbtStringSerializer::class) val xbtPaid: String? = null,
        @SerialName("xbt_remaining") @Serializable(with = XbtStringSerializer::class) val xbtRemaining: String? = null,
        @SerialName("xbt_seen") val xbtSeen: Boolean? = null,
        @SerialName("xbt_txids") val xbtTxids: List<String>? = null,
        @SerialName("xbt_explorer") val xbtExplorer: List<String>? = null,
        @SerialName("xbt_confs") val xbtConfs: Int? = null,
        @SerialName("xbt_confs_needed") val xbtConfsNeeded: Int? = null,
        // ── XBT→Lightning fields
        @SerialName("xbt_lightning") val xbtLightning: Boolean? = null,
        @SerialName("xbt_ln_invoice") val xbtLnInvoice: String? = null,
        @SerialName("xbt_ln_hub") val xbtLnHub: Boolean? = null,
    ) {
        /** Typed XBT view when this is an on-chain XBT order, else null. */
        val xbt: XbtInfo?
            get() = if (!isXbt) null else XbtInfo(
                address = xbtAddress,
                amount = xbtAmount,
                uri = xbtUri,
                paid = xbtPaid,
                remaining = xbtRemaining,
                seen = xbtSeen,
                txids = xbtTxids ?: emptyList(),
                explorer = xbtExplorer ?: emptyList(),
                confs = xbtConfs,
                confsNeeded = xbtConfsNeeded,
            )

        // A null xbtLightning counts as on-chain, so isXbt and isXbtLn never both hold. Both are
        // false unless payMethod is exactly "xbt". The xbt view is null for the Lightning variant.
        val isXbt: Boolean get() = payMethod == "xbt" && xbtLightning != true
        val isXbtLn: Boolean get() = payMethod == "xbt" && xbtLightning == true
        // Exact, case-sensitive match. A null kind is not a make-good order.
        val isMakeGood: Boolean get() = kind == "make_good"

        /**
         * The hashrate series in **TH/s**, read from the second element of each
         * entry of [hrSeries]; malformed entries are dropped instead of throwing.
         */
        fun seriesTh(): List<Double> = hrSeries?.mapNotNull { entry ->
            runCatching {
                // Converts PH/s to TH/s, so an entry [t, 0.25] yields 250.0. A number sent as a
                // JSON string such as "0.25" parses too. Entries are dropped rather than failing
                // the whole list when the entry is not an array (jsonArray throws, caught by
                // runCatching), has no second element, holds an object there, or holds a
                // non-numeric value such as null.
                entry.jsonArray.getOrNull(1)?.jsonPrimitive?.content?.toDoubleOrNull()?.let { it * 1000 }
            }.getOrNull()
        } ?: emptyList()
    }
}
