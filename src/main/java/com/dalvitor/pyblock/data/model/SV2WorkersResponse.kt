/*
 * Deserializes a "miners" list of SV2Worker entries, and a missing "miners" key yields an empty
 * list.
 */
package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

@Serializable
data class SV2WorkersResponse(
    val miners: List<SV2Worker> = emptyList()
)
