package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The reply of purchase.php (PurchaseCall, PurchaseTask): the plan invoice with its id, expiry
 * (Unix seconds), USD price and XBT rate, or an error; isXbtLn when the invoice is on the "xbtln"
 * rail the request asks for.
 */
@Serializable
data class PurchaseResponse(
    val ok: Boolean = false,
    val invoice: String? = null,
    @SerialName("purchase_id") val purchaseId: String? = null,
    @SerialName("expires_at") val expiresAt: Long? = null,
    @SerialName("price_usd") val priceUsd: Double? = null,
    @SerialName("xbt_usd") val xbtUsd: Double? = null,
    val rail: String? = null,
    val error: String? = null,
    val errors: List<String>? = null,
) {
    val isXbtLn: Boolean get() = rail == "xbtln"
}
