package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A single line in a group history.
 *
 * - [sys]: `null` = user line; otherwise the line is a system line (see [isSystem])
 */
@Serializable
data class GroupLine(
    val id: String,
    val from: String,
    val text: String,
    val at: Long,
    val mine: Boolean,
    val sys: String? = null,
    val state: Int = 0,
    val ev: String? = null,
    val media: String? = null,
    val reply: String? = null,
    val mentions: List<String> = emptyList(),
    val edited: Boolean = false,
    val deleted: String? = null,
    val reactions: Map<String, Int> = emptyMap(),
    val expires: Long? = null
) {
    /**
     * Computed from sys alone and has no backing field, so it is not serialized; any non-null sys
     * makes the line a system line.
     */
    val isSystem: Boolean get() = sys != null

    // the serializers of its mentions, reactions fields under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun stringListSerializer(): KSerializer<*> = ListSerializer(String.serializer())
        @JvmStatic fun stringIntMapSerializer(): KSerializer<*> = MapSerializer(String.serializer(), Int.serializer())
    }
}
