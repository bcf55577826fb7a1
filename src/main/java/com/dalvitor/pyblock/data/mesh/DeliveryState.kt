package com.dalvitor.pyblock.data.mesh

import kotlin.enums.EnumEntries

/**
 * Where a private mesh message stands: waiting for its peer, being sent, sent, carried by a courier
 * for a peer out of range, delivered, read, or failed. The history stores its ordinal (-1 for none).
 */
enum class DeliveryState {
    QUEUED,
    SENDING,
    SENT,
    CARRIED,
    DELIVERED,
    READ,
    FAILED;

    companion object {
        /** The states by ordinal, for reading the stored history back. */
        @JvmField
        val ALL: EnumEntries<DeliveryState> = entries
    }
}
