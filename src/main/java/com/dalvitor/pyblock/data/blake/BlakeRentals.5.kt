package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Rental response shapes.
 */
class BlakeRentals {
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
}
