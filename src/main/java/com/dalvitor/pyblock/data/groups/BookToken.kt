package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * One token of a group and its book of entries.
 */
@Serializable
data class BookToken(
    val gid: String,
    val expires: Long,
    val maxUses: Int,
    val auto: Boolean,
    val recipient: String? = null,
    val uses: Int = 0,
    val revoked: Boolean = false,
    val asked: List<String> = emptyList(),
    val rows: List<BookEntry> = emptyList(),
    val going: List<BookEntry> = emptyList(),
    val signed: String? = null,
    val issuedAt: Long = 0L,
) {
    // the serializers of its rows/going field under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun createSerializer(): KSerializer<*> = ListSerializer(BookEntry.serializer())
    }
}
