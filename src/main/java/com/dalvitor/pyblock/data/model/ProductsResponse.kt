package com.dalvitor.pyblock.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The products list the server offers (ProRepo.parseProducts keeps the subscriptions): each with its
 * kind, id, the tier it grants, its fiat label and USD price, its price in sats with the rate it was
 * taken at, and its length in days. Keys are snake_case like the other perks answers; every field
 * has a default, so a partial entry decodes.
 */
@Serializable
data class ProductsResponse(
    val products: List<Product> = emptyList(),
) {
    @Serializable
    data class Product(
        val kind: String = "",
        val id: String = "",
        @SerialName("grants_tier") val grantsTier: String? = null,
        @SerialName("display_fiat") val displayFiat: String = "",
        @SerialName("price_usd") val priceUsd: Double = 0.0,
        @SerialName("price_xbt_sats") val priceXbtSats: Double? = null,
        @SerialName("xbt_usd") val xbtUsd: Double? = null,
        @SerialName("period_days") val periodDays: Int? = null,
    )
}
