package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * Encoded input may omit welcomedAt and epochs; decoding fills null and empty list.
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
) {
    // the serializers of its epochs field under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun epochsSerializer(): KSerializer<*> = ListSerializer(Long.serializer())
    }
}
