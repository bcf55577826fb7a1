/*
 * Serializable payload carrying a product_id and an optional rail.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * rail defaults to null when omitted.
 */
@Serializable
data class PurchaseReq(
    @SerialName("product_id") val productId: String,
    val rail: String? = null,
)
