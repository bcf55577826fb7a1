package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

/**
 * A snapshot of a group book: the known [tokens] and the per-key [times] lists.
 * Both default to empty.
 */
@Serializable
data class GroupBook(
    val tokens: Map<String, BookToken> = emptyMap(),
    val times: Map<String, List<Long>> = emptyMap(),
)
