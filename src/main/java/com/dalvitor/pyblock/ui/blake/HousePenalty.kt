package com.dalvitor.pyblock.ui.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.serializer

/**
 * Server-published house-penalty state: activation clock, localized notices and per-pool SV1 details.
 * Every field is optional so a partial payload still decodes.
 */
@Serializable
data class HousePenalty(
    val ok: Boolean? = null,
    @SerialName("activation_height") val activationHeight: Int? = null,
    val tip: Int? = null,
    @SerialName("blocks_left") val blocksLeft: Int? = null,
    @SerialName("eta_ts") val etaTs: Double? = null,
    val active: Boolean? = null,
    @SerialName("rentals_exempt") val rentalsExempt: Boolean? = null,
    val alternative: Alternative? = null,
    /** Keyed by language code (`zh`, `en`, ...). */
    val notice: Map<String, Notice>? = null,
    @SerialName("rentals_gateway_only") val rentalsGatewayOnly: GatewayOnly? = null,
    /** Keyed by pool id. */
    val pools: Map<String, Product>? = null,
) {
    /**
     * A missing `active` field counts as inactive.
     */
    val isActive: Boolean get() = active == true

    /**
     * The SV1 loss share in bps for [pool]: `poolBps` + `supplierBps` from its `publicSv1`,
     * or null when `poolBps` is not published.
     */
    fun sv1LossBps(pool: String): Int? {
        // A missing pools map, pool entry or publicSv1 all yield null rather than zero.
        val p = pools?.get(pool)?.publicSv1 ?: return null
        val pb = p.poolBps ?: return null
        // A missing supplierBps counts as zero. For example, poolBps 150 and supplierBps 50 give
        // 200.
        return pb + (p.supplierBps ?: 0)
    }

    /**
     * The public SV1 ports for [pool]. Prefers the non-empty `publicSv1.ports` array; falls back to
     * the carousel defaults only when a carousel pool product exists but publishes no ports. Empty
     * means no port is published.
     */
    fun sv1Ports(pool: String): List<Int> {
        // An empty ports array counts as unpublished, so it falls through to the carousel defaults
        // instead of returning an empty list.
        pools?.get(pool)?.publicSv1?.ports?.takeIf { it.isNotEmpty() }?.let { return it }
        // The carousel product only has to exist. Its publicSv1 may be absent altogether, and no
        // other pool gets default ports.
        if (pool == "carousel" && pools?.get("carousel") != null) return listOf(4445, 23112)
        return emptyList()
    }

    /** Notice for [lang]: any `zh` variant maps to `zh`, others to their first two letters; falls back to `en`. */
    fun text(lang: String): Notice? = (if (lang.startsWith("zh")) "zh" else lang.take(2)).let { notice?.get(it) ?: notice?.get("en") }

    @Serializable
    data class Alternative(val name: String? = null, val what: String? = null, val url: String? = null)

    @Serializable
    data class GatewayOnly(
        @SerialName("from_height") val fromHeight: Int? = null,
        val active: Boolean? = null,
    )

    /** One language variant of the notice. */
    @Serializable
    data class Notice(val title: String, val lead: String? = null, val lines: List<String> = emptyList(), val rentals: String? = null, val cta: String? = null) {
        companion object {
            /** The serializer of [lines] (WorkerTask kind 19). */
            @JvmStatic fun linesSerializer(): kotlinx.serialization.KSerializer<*> =
                kotlinx.serialization.builtins.ListSerializer(String.serializer())
        }
    }

    @Serializable
    data class Product(
        @SerialName("own_node_pool_bps") val ownNodePoolBps: Int? = null,
        @SerialName("public_sv1") val publicSv1: Sv1? = null,
        @SerialName("supplier_endpoint") val supplierEndpoint: Sv1? = null,
    )

    /**
     * Shared by publicSv1 and supplierEndpoint, but the helpers above read only publicSv1.
     */
    @Serializable
    data class Sv1(@SerialName("pool_bps") val poolBps: Int? = null, @SerialName("supplier_bps") val supplierBps: Int? = null, val ports: List<Int>? = null) {
        companion object {
            /** The serializer of [ports] (WorkerTask kind 20). */
            @JvmStatic fun portsSerializer(): kotlinx.serialization.KSerializer<*> =
                kotlinx.serialization.builtins.ListSerializer(Int.serializer())
        }
    }

    // The serializers of notice and pools (WorkerTask kinds 17, 18: R8's lazy child serializers).
    companion object {
        @JvmStatic fun noticeSerializer(): kotlinx.serialization.KSerializer<*> =
            kotlinx.serialization.builtins.MapSerializer(String.serializer(), Notice.serializer())

        @JvmStatic fun poolsSerializer(): kotlinx.serialization.KSerializer<*> =
            kotlinx.serialization.builtins.MapSerializer(String.serializer(), Product.serializer())
    }
}
