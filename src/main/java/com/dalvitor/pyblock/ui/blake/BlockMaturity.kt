package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so JSON missing any key still decodes. A null mature means the
 * feed gave no maturity flag, not that the block is immature.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.BlockMaturity")
data class BlockMaturity(
    @SerialName("immature_until_height") val immatureUntilHeight: Int? = null,
    @SerialName("immature_until_mtp") val immatureUntilMtp: Long? = null,
    @SerialName("spendable_eta_ts") val spendableEtaTs: Long? = null,
    @SerialName("relay_until_height") val relayUntilHeight: Int? = null,
    val mature: Boolean? = null,
    @SerialName("maturity_rule") val maturityRule: String? = null
) {
    // null when none of the maturity details (relayUntilHeight aside) are present
    val orNull: BlockMaturity?
        get() = if (mature == null && maturityRule == null &&
                immatureUntilHeight == null && immatureUntilMtp == null && spendableEtaTs == null) null else this
}
