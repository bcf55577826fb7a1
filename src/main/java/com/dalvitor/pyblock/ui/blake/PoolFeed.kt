package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class PoolFeed(
    val blocks: List<Block> = emptyList(),
) {
    // One block row of the pool feed; every field is optional in the JSON.
    @Serializable
    data class Block(
        val height: Int = 0,
        val hash: String = "",
        @SerialName("finder_masked") val finderMasked: String? = null,
        val reward: Double? = null,
        val stratum: String? = null,
        val timestamp: Double? = null,
        val confirmed: Boolean? = null,
        // Where this block was submitted; see builtOnDatum.
        val via: String? = null,
        @SerialName("gateway_name") val gatewayName: String? = null,
        val penalty: BlockPenalty? = null,
        // Maturity fields; combined into a BlockMaturity by `maturity` below.
        @SerialName("immature_until_height") val immatureUntilHeight: Int? = null,
        @SerialName("immature_until_mtp") val immatureUntilMtp: Long? = null,
        @SerialName("spendable_eta_ts") val spendableEtaTs: Long? = null,
        @SerialName("relay_until_height") val relayUntilHeight: Int? = null,
        val mature: Boolean? = null,
        @SerialName("maturity_rule") val maturityRule: String? = null,
    ) {
        // True only when `via` is "datum" (case-insensitive); an absent `via` yields false.
        val builtOnDatum: Boolean get() = (via?.lowercase() == "datum")

        // Maturity built from the fields above, or null when BlockMaturity.getOrNull() gives none.
        val maturity: BlockMaturity? get() = BlockMaturity(
            immatureUntilHeight, immatureUntilMtp,
            spendableEtaTs, relayUntilHeight, mature, maturityRule,
        ).getOrNull()
    }
}
