package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.Serializable

// ── The engine meta ─────────────────────────────────────────────────────────

@Serializable
data class GroupEngineMeta(
    val v: Int = 1,
    val invites: List<GroupInvite> = emptyList(),
    val requests: List<GroupRequest> = emptyList(),
    val book: GroupBook = GroupBook(),
    val welcomes: List<String> = emptyList(),
    // structured activity
    val needs: List<GroupNeed> = emptyList(),
    val changes: List<GroupChange> = emptyList(),
)
