/*
 * Serializable group record whose lookups match members by fingerprint or hex signing key.
 */
package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

@Serializable
data class MeshGroup(
    val groupIdHex: String,
    val name: String,
    val epoch: Long,
    val members: List<GroupMember>,
    val creatorFingerprint: String,
) {
    /**
     * Null when no member's fingerprint equals creatorFingerprint.
     */
    val creator: GroupMember? get() = members.firstOrNull { it.fingerprint == creatorFingerprint }

    fun isMember(fingerprint: String): Boolean = members.any { it.fingerprint == fingerprint }

    /**
     * Converts the key to hex first, so matching is by string equality against signingKeyHex.
     */
    fun member(signingKey: ByteArray): GroupMember? {
        val hex = SecureUtils.bytesToHex(signingKey)
        return members.firstOrNull { it.signingKeyHex == hex }
    }

    /**
     * False if either group lacks a resolvable creator, even when both lack one.
     */
    fun hasSameCreator(other: MeshGroup): Boolean {
        val creator = this.creator ?: return false
        val peerCreator = other.creator ?: return false
        return creator.fingerprint == peerCreator.fingerprint &&
            creator.signingKeyHex == peerCreator.signingKeyHex
    }

    /**
     * Empty array when hexToBytes returns null.
     */
    val groupID: ByteArray get() = SecureUtils.hexToBytes(groupIdHex) ?: byteArrayOf()

    companion object {
        const val GROUP_ID_LENGTH = 16
        const val KEY_LENGTH = 32
        const val MAX_MEMBERS = 16
    }
}
