/*
 * Immutable record of three strings, an Int and two Longs.
 */
package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/**
 * Generated serializer uses the property names as keys.
 */
@Serializable
data class GroupItem(
    val id: String,
    val from: String,
    val role: Int,
    val ttl: Long,
    val received: Long,
    val inner: String,
)
