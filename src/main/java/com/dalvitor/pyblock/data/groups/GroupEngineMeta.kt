/*
 * Holds a group's engine state as a serializable value: a version number defaulting to 1, invite,
 * request, welcome, need and change lists defaulting to empty, and a default book. Companion
 * functions build list serializers for five of those lists and are exposed as Java static methods.
 */
package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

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
) {
    // the serializers of its invites, requests, welcomes, needs, changes fields under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        /**
         * Each call builds a new ListSerializer around the element's generated serializer; the
         * star-projected return type means callers must cast before encoding.
         */
        @JvmStatic fun invitesSerializer(): KSerializer<*> = ListSerializer(GroupInvite.serializer())
        @JvmStatic fun requestsSerializer(): KSerializer<*> = ListSerializer(GroupRequest.serializer())
        /**
         * Welcomes are plain strings, so the built-in String serializer supplies the elements.
         */
        @JvmStatic fun welcomesSerializer(): KSerializer<*> = ListSerializer(String.serializer())
        @JvmStatic fun needsSerializer(): KSerializer<*> = ListSerializer(GroupNeed.serializer())
        @JvmStatic fun changesSerializer(): KSerializer<*> = ListSerializer(GroupChange.serializer())
    }
}
