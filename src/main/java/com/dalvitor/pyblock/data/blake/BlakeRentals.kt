package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonPrimitive

/**
 * BLAKE rental listing: the available pools, order defaults and update status.
 *
 * Every field is nullable, so missing values parse as null:
 *  - [PoolInfo.split] is a free-form string, not a number;
 *  - [Quote] fields are all optional.
 */
data class BlakeRentals(
    val ok: Boolean? = null,
    val error: String? = null,
    val pools: Map<String, PoolInfo?>? = null,
    val defaults: Defaults? = null,
    val lastUpdate: String? = null,
    val lastError: String? = null,
    val fxUsdToSat: Double? = null,
) {
    /**
     * One entry of [pools]. The map value itself may be null as well, so callers must check both
     * the entry and its fields.
     */
    @Serializable
    data class PoolInfo(
        val port: Int? = null,
        val label: String? = null,
        val split: String? = null,
        val note: String? = null,
    )

    /**
     * Order defaults, with the same names and types as the th and hours fields of [Quote]. Each is
     * null when absent.
     */
    @Serializable
    data class Defaults(
        val th: Double? = null,
        val hours: Int? = null,
    )

    /**
     * A price quote for a rental: the total in satoshis, the pool and duration, an expiry, the
     * accepted payment methods and an optional BTC price card ([xbt]).
     */
    @Serializable
    data class Quote(
        val ok: Boolean? = null,
        @SerialName("total_sats") val totalSats: Long? = null,
        val th: Double? = null,
        val hours: Int? = null,
        val pool: String? = null,
        val port: Int? = null,
        /** Time after which the quoted price expires. */
        val expires: Long? = null,
        /** Accepted payment methods, e.g. "xbt" and "xbtln". */
        @SerialName("pay_methods") val payMethods: List<String>? = null,
        val xbt: XbtQuote? = null,
        /** Maximum amount Lightning can carry, decoded by [FigureSerializer]. */
        @SerialName("xbtln_max") @Serializable(with = FigureSerializer::class) val xbtlnMax: String? = null,
    ) {
        /** Payable on-chain (`xbt` offered) or over the Lightning Network (`xbtln` offered). */
        val offersXbt: Boolean get() = payMethods?.contains("xbt") == true
        /**
         * Matches whole entries only, so "xbtln" never makes offersXbt true, and a missing
         * payMethods list gives false for both.
         */
        val offersXbtLn: Boolean get() = payMethods?.contains("xbtln") == true
        /** The quote's own Lightning verdict if given, else whether the XBT amount stays within the cap (true when either is unknown). */
        val xbtLnFits: Boolean get() = xbt?.xbtlnOk ?: ((FigureSerializer.toSatoshis(xbtlnMax)?.let { cap ->
            FigureSerializer.toSatoshis(xbt?.xbtAmount)?.let { it <= cap }
        }) ?: true)
    }

    /**
     * Every field defaults to null, so a reply missing any key still decodes.
     */
    @Serializable
    data class ExtCheckResp(
        val ok: Boolean? = null,
        val host: String? = null,
        val port: Int? = null,
        val user: String? = null,
        val token: String? = null,
        @SerialName("expires_in") val expiresIn: Int? = null,
        val patum: Boolean? = null,
        val error: String? = null,
        @SerialName("pays_to") val paysTo: PaysTo? = null,
    )

    /**
     * Decoded from the nested pays_to object; absent keys stay null.
     */
    @Serializable
    data class PaysTo(
        val mode: String? = null,
        val address: String? = null,
    )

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

    @Serializable
    data class Rig(
        val id: String,
        val label: String? = null,
        val th: Double? = null,
        val ph: Double? = null,
        val hours: Int? = null,
        @SerialName("total_sats") val totalSats: Long? = null,
        @SerialName("sat_th_h") val satThH: Double? = null,
        val available: Boolean? = true,
        @SerialName("unit_th") val unitTh: Double? = null,
        @SerialName("group_n") val groupN: Int? = null,
        val steps: List<Step>? = null,
    ) {
        @Serializable
        data class Step(
            val n: Int,
            val th: Double? = null,
            val sats: Long? = null,
        )

        /** Highest selectable quantity, taken from groupN and clamped to 1..10. */
        val maxQty: Int get() = (groupN ?: 1).coerceIn(1, 10)

        /** Quantity options: 1, 2 and 4 up to maxQty, plus maxQty itself; at most four entries. */
        val quantityChoices: List<Int>
            get() {
                val max = maxQty
                if (max <= 1) return listOf(1)
                val choices = listOf(1, 2, 4).filter { it <= max }.toMutableList()
                /**
                 * maxQty 3 gives 1, 2, 3.
                 */
                if (!choices.contains(max)) choices.add(max)
                return choices.take(4)
            }

        fun step(n: Int): Step? = steps?.firstOrNull { it.n == n }
        /**
         * Falls back from the matching step's th to unitTh scaled by n, then to th unscaled; for
         * example, unitTh 2.5 with n 4 gives 10.0.
         */
        fun thFor(n: Int): Double? = step(n)?.th ?: unitTh?.times(n) ?: th
        /**
         * Without a matching step, only quantity 1 falls back to totalSats; any other quantity
         * yields null.
         */
        fun satsFor(n: Int): Long? = step(n)?.sats ?: if (n == 1) totalSats else null
    }

    /**
     * Quote for an XBT delivery; every field is optional on the wire.
     */
    @Serializable
    data class XbtQuote(
        val available: Boolean? = null,
        @Serializable(with = FigureSerializer::class) @SerialName("xbt_amount") val xbtAmount: String? = null,
        val rate: Double? = null,
        val reason: String? = null,
        @SerialName("xbtln_ok") val xbtlnOk: Boolean? = null
    )

    /** One of this device's past orders, as orders_by_device.php lists them. */
    @Serializable
    data class DeviceOrder(
        val id: String,
        val chain: String? = null,
        @SerialName("created_at") val createdAt: String? = null,
    )

    /** The orders_by_device.php reply. */
    @Serializable
    data class DeviceOrders(val orders: List<DeviceOrder> = emptyList())

    /** The blake2b_order.php reply: the new order and how it is paid (Lightning invoice, on-chain XBT or XBT over Lightning). */
    @Serializable
    data class Order(
        val ok: Boolean? = null,
        @SerialName("order_id") val orderId: String? = null,
        @SerialName("total_sats") val totalSats: Long? = null,
        val invoice: String? = null,
        @SerialName("pay_method") val payMethod: String? = null,
        @SerialName("xbt_address") val xbtAddress: String? = null,
        @SerialName("xbt_amount") @Serializable(with = XbtStringSerializer::class) val xbtAmount: String? = null,
        @SerialName("xbt_lightning") val xbtLightning: Boolean? = null,
        @SerialName("xbt_ln_invoice") val xbtLnInvoice: String? = null,
    ) {
        // As in OrderStatus: on-chain and Lightning XBT never both hold.
        val isXbt: Boolean get() = payMethod == "xbt" && xbtLightning != true
        val isXbtLn: Boolean get() = payMethod == "xbt" && xbtLightning == true
    }

    /** An error reply; every field is optional. */
    @Serializable
    data class ErrResp(
        val errors: List<String>? = null,
        val error: String? = null,
        val message: String? = null,
        val notice: String? = null,
        @SerialName("xbtln_max") @Serializable(with = FigureSerializer::class) val xbtlnMax: String? = null,
    )

    /** blake2b_rigs.php's listing (RigsFetcher, the rental screen): the rigs, the pools, the offered durations (hours) and payment methods. */
    @Serializable
    data class Rigs(
        val rigs: List<Rig> = emptyList(),
        val pools: Map<String, PoolInfo?>? = null,
        val durations: List<Int> = emptyList(),
        @SerialName("pay_methods") val payMethods: List<String>? = null,
    )

    /** The rigs listing for RigsLoader: RigsFetcher's GET with its retries; null when every attempt failed. */
    companion object {
        suspend fun fetchRigs(): Rigs? = RigsFetcher()()
    }

    /** hashrate_status.php's reply (HashrateStatusFetch): the order's status, absent when the server has none. */
    @Serializable
    data class StatusResp(val order: OrderStatus? = null)
}
