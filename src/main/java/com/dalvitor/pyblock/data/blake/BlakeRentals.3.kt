package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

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
}
