package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/**
 * Stored in GroupEngineMeta.invites; a token under 16 characters goes into id whole.
 */
@Serializable
data class GroupInvite(
    val token: String,
    val gid: String,
    val name: String,
    val admin: String,
    val adminDevice: String,
    val at: Long,
    val expires: Long,
    val state: String,
) {
    // group id joined with the first 16 characters of the token
    val id: String get() = "$gid.${token.take(16)}"
}
