package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * A snapshot of a group book: the known [tokens] and the per-key [times] lists.
 * Both default to empty.
 */
@Serializable
data class GroupBook(
    val tokens: Map<String, BookToken> = emptyMap(),
    val times: Map<String, List<Long>> = emptyMap(),
) {
    // the serializers of its tokens, times fields under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun tokensSerializer(): KSerializer<*> = MapSerializer(String.serializer(), BookToken.serializer())
        @JvmStatic fun timesSerializer(): KSerializer<*> = MapSerializer(String.serializer(), ListSerializer(Long.serializer()))
    }
}
