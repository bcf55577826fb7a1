package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

object PoolFeed {

    /**
     * Per-product penalty status. All fields are optional and each product
     * is reported independently.
     */
    @Serializable
    data class PenaltyStatus(
        val ok: Boolean? = null,
        @SerialName("penalty_active") val penaltyActive: Boolean? = null,
        val wavicles: Product? = null,
        val chirp: Product? = null,
        val carousel: Product? = null,
    ) {
        /**
         * Unknown product names return null, so callers cannot tell them apart from a product
         * absent in the payload.
         */
        fun product(p: String): Product? = when (p) {
            "wavicles" -> wavicles
            "chirp" -> chirp
            "carousel" -> carousel
            else -> null
        }

        /**
         * Null defaults let a product object decode even when any of its keys are missing.
         */
        @Serializable
        data class Product(
            val factor: Double? = null,
            @SerialName("house_work_clears_eta") val houseWorkClearsEta: Double? = null,
            @SerialName("eta_basis") val etaBasis: String? = null,
        )
    }

    @Serializable
    private data class WStatsX(
        val window: WWindowX? = null,
    )
}
