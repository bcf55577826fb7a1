package com.dalvitor.pyblock.data.mesh

/**
 * MeshRelay's own records: an address request from a nearby peer waiting for the user, the
 * delivery state of one of our transactions sent over the mesh, and the queue's eviction choice.
 */

/** An address request of [peer] (shown as [name]) under [requestId], its nonce. */
data class PendingAddressRequest(val peer: String, val name: String, val requestId: String)

/**
 * Where one of our transactions stands on the mesh: the peer a receipt came [via], whether it was
 * [delivered], the [status] and [hops] a peer reported, the [reason] of a rejection, and when the
 * entry last changed.
 */
data class MeshTxState(
    val via: String?,
    val delivered: Boolean,
    val status: String?,
    val hops: Int?,
    val reason: String?,
    val updatedAt: Long,
)

/** What the eviction choice reads of one carried entry. */
data class EvictionCandidate(val at: Long, val protected: Boolean, val settled: Boolean)

/** Whether a new carried entry is taken as it is, after dropping the entry at [Evict.index], or not at all. */
sealed class EvictionDecision {
    object Accept : EvictionDecision()
    data class Evict(val index: Int) : EvictionDecision()
    object Reject : EvictionDecision()

    companion object {
        /** Index of the oldest candidate (smallest [EvictionCandidate.at]) that [filter] keeps, or null. */
        fun oldestIndex(candidates: List<EvictionCandidate>, filter: (EvictionCandidate) -> Boolean): Int? =
            candidates.indices.filter { filter(candidates[it]) }.minByOrNull { candidates[it].at }
    }
}
