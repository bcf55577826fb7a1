package com.dalvitor.pyblock.data.mesh

import kotlin.enums.EnumEntries

/**
 * Where a private mesh message stands: waiting for its peer, being sent, sent, carried by a courier
 * for a peer out of range, delivered, read, or failed. The history stores its ordinal (-1 for none).
 */
enum class DeliveryState {
    // In the order of MeshPeerRecord's labels by ordinal: Queued, ✓ Sent, ✓✓ Delivered, ✓✓ Read,
    // Not delivered, Relayed (handed to a peer in range), Carried.
    QUEUED,
    SENT,
    DELIVERED,
    READ,
    FAILED,
    SENDING,
    CARRIED;

    companion object {
        /** The states by ordinal, for reading the stored history back. */
        @JvmField
        val ALL: EnumEntries<DeliveryState> = entries
    }
}
