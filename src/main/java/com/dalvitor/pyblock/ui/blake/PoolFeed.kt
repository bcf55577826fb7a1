/*
 * Models the JSON returned by a mining pool feed as kotlinx.serialization data classes, with
 * defaults on every field so that missing keys decode rather than fail. Block keeps its maturity
 * data as flat fields and only folds them into a BlockMaturity on demand, while DetailX receives
 * the same keys as one nested object. Per-block penalties decode into BlockPenalty, whose shown
 * flag condenses them into one boolean. Several nested classes set a fully qualified serial name,
 * which alters only their descriptor name and not the JSON keys they read.
 */
package com.dalvitor.pyblock.ui.blake

import com.dalvitor.pyblock.data.blake.LossyStringSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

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
         * Matches the key exactly and case-sensitively, so "Chirp" returns null even though the
         * chirp field is set; any unknown key also returns null.
         */
        fun product(p: String): Product? = when (p) {
            "wavicles" -> wavicles
            "chirp" -> chirp
            "carousel" -> carousel
            else -> null
        }

        /**
         * Every value stays null when the product object omits it, so a present but empty product
         * can't be told apart from one holding only nulls.
         */
        @Serializable
        data class Product(
            val factor: Double? = null,
            @SerialName("house_work_clears_eta") val houseWorkClearsEta: Double? = null,
            @SerialName("eta_basis") val etaBasis: String? = null,
        )
    }

    /**
     * A payload without a "window" key decodes with a null window rather than failing.
     */
    @Serializable
    data class WStatsX(
        val window: WWindowX? = null,
    )

    /**
     * Both values decode as Double, so integer JSON numbers are accepted too.
     */
    @Serializable
    data class WWindowX(
        @SerialName("target_work") val targetWork: Double? = null,
        @SerialName("hashrate_ghs") val hashrateGhs: Double? = null
    )

    /** Per-miner pool stats; every field is optional and defaults to null. */
    @Serializable
    data class WaviclesMe(
        val ok: Boolean? = null,
        @SerialName("in_window") val inWindow: Boolean? = null,
        val rank: Int? = null,
        val of: Int? = null,
        val row: Row? = null,
    ) {
        /**
         * expectedSats is a Long and lastShareS an Int, so a fractional JSON number in either
         * fails decoding instead of being rounded.
         */
        @Serializable
        data class Row(
            val work: Double? = null,
            @SerialName("stratum_work") val stratumWork: Double? = null,
            @SerialName("share_pct") val sharePct: Double? = null,
            @SerialName("expected_sats") val expectedSats: Long? = null,
            @SerialName("last_share_s") val lastShareS: Int? = null,
            val payable: Boolean? = null,
            @SerialName("fee_path") val feePath: String? = null,
            val gateways: Gateways? = null,
        )

        /**
         * Holds only house_pct; any other keys in the gateways object need the decoder to ignore
         * unknown keys.
         */
        @Serializable
        data class Gateways(
            @SerialName("house_pct") val housePct: Double? = null,
        )
    }

    /**
     * Unlike PoolFeed.blocks, which defaults to an empty list, blocks here is null when absent, so
     * callers must tell a missing list from an empty one.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.BlocksResp")
    data class BlocksResp(
        val blocks: List<Block>? = null,
        @SerialName("by_stratum") val byStratum: Map<String, Int>? = null,
    ) {
        // The serializers of blocks and byStratum (WorkerTask kinds 0, 1: R8's lazy child serializers).
        companion object {
            /**
             * Builds a new list serializer on each call and returns it with a star projection, so
             * callers must cast it before decoding.
             */
            @JvmStatic fun blocksSerializer(): kotlinx.serialization.KSerializer<*> =
                kotlinx.serialization.builtins.ListSerializer(Block.serializer())

            /**
             * Values must be whole JSON numbers in Int range, so a fractional count fails
             * decoding.
             */
            @JvmStatic fun byStratumSerializer(): kotlinx.serialization.KSerializer<*> =
                kotlinx.serialization.builtins.MapSerializer(String.serializer(), Int.serializer())
        }
    }

    /**
     * last_pick is read as a Double, whereas picks_7d must be a whole number.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.CarouselMeX")
    data class CarouselMeX(
        @SerialName("picks_7d") val picks7d: Int? = null,
        @SerialName("last_pick") val lastPick: Double? = null,
    )

    /**
     * Satoshi amounts use Long, so a value beyond Int range still decodes.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpCoinbase")
    data class ChirpCoinbase(
        @SerialName("reward_sats") val rewardSats: Long? = null,
        val height: Int? = null,
        @SerialName("min_payout_sats") val minPayoutSats: Long? = null,
    )

    /**
     * Carries only a difficulty; with the key absent, it stays null.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.Odds")
    data class Odds(val difficulty: Double? = null)

    /**
     * Uses the same JSON keys as Block's flat maturity fields, so either shape decodes the same
     * data. Through getOrNull, a block whose only value is relayUntilHeight = 900 yields null,
     * while one with mature = false yields the maturity object.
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
        fun getOrNull(): BlockMaturity? =
            if (mature == null && maturityRule == null &&
                    immatureUntilHeight == null && immatureUntilMtp == null && spendableEtaTs == null) null else this
    }

    /**
     * The address goes through LossyStringSerializer instead of the default String serializer; the
     * other fields use plain defaults.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.ChirpMe")
    data class ChirpMe(
        @Serializable(with = LossyStringSerializer::class) val address: String? = null,
        val days: Double? = null,
        val weight: Double? = null,
        val eligible: Boolean? = null,
        @SerialName("weight_full") val weightFull: Double? = null,
        @SerialName("house_factor") val houseFactor: Double? = null,
    )

    /**
     * This maturity is not passed through getOrNull, so "maturity": {} gives an all-null
     * BlockMaturity here rather than null.
     */
    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.DetailX")
    data class DetailX(val maturity: BlockMaturity? = null)

    @Serializable
    @SerialName("com.dalvitor.pyblock.ui.blake.PoolFeed.BlockPenalty")
    data class BlockPenalty(
        val sv1: Boolean? = null,
        val to: String? = null,
        @SerialName("pool_sats") val poolSats: Long? = null,
        @SerialName("total_sats") val totalSats: Long? = null
    ) {
        /**
         * True when sv1 is true or pool_sats is positive, with a missing pool_sats counted as 0.
         * So sv1 = null with pool_sats = 0 gives false, and sv1 = false with pool_sats = 1500
         * gives true; neither to nor total_sats is consulted.
         */
        val shown: Boolean
            get() = (sv1 == true) || ((poolSats ?: 0L) > 0L)
    }
}
