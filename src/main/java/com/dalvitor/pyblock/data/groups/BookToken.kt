package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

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
)
