package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

// ============================================================================
// Coinbase Maturity TX policy
//
// `shown`이 true이고 `status`가 "announced" / "in_force" / "policy_only" 중 하나일 때 노출.
// ============================================================================
@Serializable
@SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.CoinbaseMaturity")
data class CoinbaseMaturity(
    val status: String? = null,              // "announced" / "in_force" / "policy_only"
    val shown: Boolean? = null,
    val armed: Boolean? = null,
    val tip: Int? = null,
    @SerialName("start_height") val startHeight: Int? = null,
    @SerialName("enforce_height") val enforceHeight: Int? = null,
    @SerialName("release_height") val releaseHeight: Int? = null,
    @SerialName("maturity_blocks") val maturityBlocks: Int? = null,
    @SerialName("blocks_to_enforce") val blocksToEnforce: Int? = null,
    @SerialName("blocks_to_release") val blocksToRelease: Int? = null,
    @SerialName("eta_enforce_ts") val etaEnforceTs: Long? = null,
    @SerialName("eta_release_ts") val etaReleaseTs: Long? = null,
    @SerialName("policy_unresolved") val policyUnresolved: Boolean? = null,
    @SerialName("op_trigger") val opTrigger: String? = null,
    @SerialName("op_upgraded_to") val opUpgradedTo: String? = null,
    @SerialName("relay_depth") val relayDepth: Int? = null,
    @SerialName("relay_depth_by_range") val relayDepthByRange: List<RelayRange>? = null,
    val ext: Ext? = null,
    // ★ top-level fallback — these may sit at the root instead of under `ext`.
    @SerialName("maturity_rule") val maturityRule: String? = null,  // "rolling" / "long_time" / null
    @SerialName("release_mtp") val releaseMtp: Long? = null,
) {
    /**
     * Every field defaults to null, so a payload missing any key still decodes.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.data.blake.BlakeApi.CoinbaseMaturity.Ext")
    data class Ext(
        val tag: String? = null,
        val `final`: Boolean? = null,
        @SerialName("effective_height") val effectiveHeight: Int? = null,
        @SerialName("release_mtp") val releaseMtp: Long? = null,
        @SerialName("blocks_to_effective") val blocksToEffective: Int? = null,
        @SerialName("eta_effective_ts") val etaEffectiveTs: Long? = null,
        val rule: String? = null,
        @SerialName("rolling_start_height") val rollingStartHeight: Int? = null,
        @SerialName("rolling_maturity_blocks") val rollingMaturityBlocks: Int? = null,
    ) {
        /**
         * A rule containing "rolling" anywhere, or any rolling_start_height even when rule is null
         * or another value, makes this true; only a null rule with no start height gives false.
         */
        val rolling: Boolean get() = rule?.contains("rolling") == true || rollingStartHeight != null
    }

    /** 실제로 "정책이 유효 중"이면 true — status가 in_force 또는 policy_only 중 하나. */
    val inForce: Boolean get() = shown == true && (status == "in_force" || status == "policy_only")

    /** shown이 true이고 status가 policy_only일 때 true. */
    val policyOnly: Boolean get() = shown == true && status == "policy_only"

    /** release_mtp from the root, else from `ext`. */
    val releaseMtpAny: Long? get() = releaseMtp ?: ext?.releaseMtp
    /**
     * The root maturity_rule must equal "rolling" exactly, while the ext rule only needs to
     * contain it, so either place can switch rolling on.
     */
    val rolling: Boolean get() = maturityRule == "rolling" || ext?.rolling == true

    /** Not rolling, and not a plain height-based release (release_height set without long_time or any release_mtp). */
    val timeBased: Boolean get() = !rolling &&
        !(releaseHeight != null && maturityRule != "long_time" && releaseMtp == null && ext?.releaseMtp == null)

    /**
     * A null or false shown hides the policy whatever the status, and any status outside the three
     * listed hides it too; every inForce value is therefore also visible.
     */
    val visible: Boolean get() = shown == true && status in listOf("announced", "in_force", "policy_only")
}
