/*
 * Defines kotlinx-serializable records where InviteState bundles a list of IdentityRequest values,
 * OutgoingRequest values keyed by string, and two string-to-Long maps.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

class MeshGroups {
    /**
     * Defaults make every field optional when decoding; absent ones become empty.
     */
    @Serializable
    data class InviteState(
        val incoming: List<IdentityRequest> = emptyList(),
        val outgoing: Map<String, OutgoingRequest> = emptyMap(),
        val shared: Map<String, Long> = emptyMap(),
        val handled: Map<String, Long> = emptyMap(),
    )

    @Serializable
    data class IdentityRequest(
        val id: String,
        val pubkey: String,
        val groupName: String,
        val at: Long,
    )

    @Serializable
    data class OutgoingRequest(
        val pubkey: String,
        val groupIdHex: String,
        val at: Long,
    )
}
