/*
 * Holds a kotlinx-serializable group record of ids, admin details, a time, a name, an optional
 * welcome time and epochs.
 */
package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/**
 * When decoding, a missing welcomedAt becomes null and a missing epochs becomes an empty list.
 */
@Serializable
data class GroupRequest(
    val gid: String,
    val tokenId: String,
    val admin: String,
    val adminDevice: String,
    val at: Long,
    val name: String,
    val welcomedAt: Long? = null,
    val epochs: List<Long> = emptyList(),
)
