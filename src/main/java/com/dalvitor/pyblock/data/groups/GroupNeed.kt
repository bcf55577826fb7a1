/*
 * Serializable record tying a group id and device to an epoch and timestamp.
 */
package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

@Serializable
data class GroupNeed(
    val gid: String,
    val device: String,
    val epoch: Long,
    val at: Long
)
