package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

/**
 * A mesh group member as invites carry it (MeshCodec3.encodeMembers): the 32-byte fingerprint and
 * signing key, both as hex, and the nickname.
 */
@Serializable
data class GroupMember(
    val fingerprint: String,
    val signingKeyHex: String,
    val nickname: String,
) {
    /** The signing key's bytes; empty when the stored hex does not decode. */
    @OptIn(ExperimentalStdlibApi::class)
    val signingKey: ByteArray
        get() = runCatching { signingKeyHex.hexToByteArray() }.getOrDefault(ByteArray(0))
}
