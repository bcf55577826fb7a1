package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

/**
 * Stored state for one mesh group, with the previous epoch and the time it stays valid,
 * cached Nostr names and members not yet verified.
 */
@Serializable
internal data class MeshGroupRecord(
    val group: MeshGroup,
    val previousEpoch: Long? = null,
    val previousUntil: Long? = null,
    val nostr: Map<String, String> = emptyMap(),
    val unverified: Set<String> = emptySet(),
)
