package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One transaction being carried, together with its relay state.
 *
 * @property status "queued" while held, or "rejected".
 * @property toUs hop number of our current claim; 0 = none.
 * @property vouched whether the claim in [toUs] is vouched for.
 * @property pubHops claimed public-mesh hops, if known.
 * @property receiptTo who the [receiptSent] claim was sent to.
 * @property receiptSent our latest receipt claim, if any.
 */
@Serializable
@SerialName("com.dalvitor.pyblock.data.mesh.MeshTxRelay.Carried")
data class Carried(
    val txid: String,
    val hex: String,
    val from: String,
    val at: Long,
    val status: String = "queued",
    val toUs: Long = 0,
    val settledAt: Long? = null,
    val fwd: Map<String, Long> = emptyMap(),
    val knows: Set<String> = emptySet(),
    val chainSeen: Boolean = false,
    val hop: Int = 0,
    val vouched: Boolean = false,
    val pubHops: Int? = null,
    val receiptTo: String? = null,
    val receiptSent: String? = null,
) {
    /** True while [status] is "queued". */
    val pending get() = status == "queued"

    /** A claim is held ([toUs] set) and [vouched]. */
    val protected get() = toUs > 0 && vouched

    /** Seen on chain, or rejected. */
    val settled get() = chainSeen || status == "rejected"

    /** Neither rejected nor seen on chain. */
    val unsettled get() = status != "rejected" && !chainSeen
}
