package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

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
) {
    // the serializers of its devices field under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun devicesSerializer(): KSerializer<*> = ListSerializer(String.serializer())
    }
}
