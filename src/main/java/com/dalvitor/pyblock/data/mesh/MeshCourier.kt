package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

/**
 * Serializable data of the mesh courier: the sealed envelopes it holds for
 * delivery, this node's own prekeys, the learned per-device records, and the
 * [State] snapshot that bundles them.
 */
object MeshCourier {

    /**
     * A held sealed envelope with its [expiry], recipient [hint], [ack] tag,
     * [depositor], the time it was taken in ([at]) and its [size].
     */
    @Serializable
    data class HeldEnv(
        val env: String, val expiry: Long, val hint: Int,
        val ack: String, val depositor: String, val at: Long, val size: Int,
    )

    /** One of THIS node's own prekeys: private and public halves with their lifetime. */
    @Serializable
    data class OwnPrekey(val priv: String, val pub: String, val created: Long, val expires: Long)

    /**
     * A learned mapping for a device: its static key, its mailbox capability,
     * and an optional prekey with its lifetime.
     */
    @Serializable
    data class Record(
        val static: String, val mail: Boolean = false,
        val prekey: String? = null, val created: Long = 0L, val expires: Long = 0L,
    )

    /** Everything the courier persists as one snapshot. */
    @Serializable
    data class State(
        val v: Int = 1,
        val held: List<HeldEnv> = emptyList(),
        val own: List<OwnPrekey> = emptyList(),
        val records: Map<String, Record> = emptyMap(),
        val pickedUp: Int = 0, // count only
        val grp: List<MeshGroupFlood.HeldEv> = emptyList(),
    )
}
