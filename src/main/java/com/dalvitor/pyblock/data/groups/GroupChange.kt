package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/**
 * One membership change in a group: [identity] with its [devices], the [epoch] and [rhash] the
 * change belongs to, its [at] timestamp, and whether the identity was [added].
 */
@Serializable
data class GroupChange(
    val gid: String,
    val identity: String,
    val devices: List<String>,
    val epoch: Long,
    val rhash: String,
    val at: Long,
    val added: Boolean,
)
