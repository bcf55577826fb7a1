package com.dalvitor.pyblock.data.mesh

/**
 * MeshRelay's own records: an address request from a nearby peer waiting for the user, and the
 * delivery state of one of our transactions sent over the mesh. (The queue's eviction choice is
 * MeshCodec3's: TxSlot candidates, indexOfBestMatch, and EmptyMessage / Evict / MeshHelpers2 for
 * accept / evict / refuse.)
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
