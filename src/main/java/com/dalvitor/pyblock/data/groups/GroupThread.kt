package com.dalvitor.pyblock.data.groups

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

/**
 * One group's thread as the screens show it: its [lines] (newest last), the unread count, the
 * mute setting ([muted] null = the default, which mutes groups of more than 20 members) and
 * whether notifications show names and text ([previews]). [needsUpdate] lists the members whose
 * app is too old for the group's version, [states] a delivery state per event id (2 delivered,
 * 3 failed) and [evs] the event id of each line id.
 */
@Serializable
data class GroupThread(
    val id: String,
    val name: String,
    val status: String,
    val muted: Boolean? = null,
    val unread: Int = 0,
    val lastAt: Long = 0L,
    val lines: List<GroupLine> = emptyList(),
    val rotateDelay: List<Long> = emptyList(),
    val needsUpdate: List<String>? = null,
    val items: List<GroupItem> = emptyList(),
    val states: Map<String, Int> = emptyMap(),
    val evs: Map<String, String> = emptyMap(),
    val previews: Boolean = true,
) {
    // the serializers of its lines, rotateDelay, needsUpdate, items, states, evs fields under the names ServiceProvider (the lazy child-serializer kinds R8 merged) calls.
    companion object {
        @JvmStatic fun linesSerializer(): KSerializer<*> = ListSerializer(GroupLine.serializer())
        @JvmStatic fun rotateDelaySerializer(): KSerializer<*> = ListSerializer(Long.serializer())
        @JvmStatic fun needsUpdateSerializer(): KSerializer<*> = ListSerializer(String.serializer()).nullable
        @JvmStatic fun itemsSerializer(): KSerializer<*> = ListSerializer(GroupItem.serializer())
        @JvmStatic fun statesSerializer(): KSerializer<*> = MapSerializer(String.serializer(), Int.serializer())
        @JvmStatic fun evsSerializer(): KSerializer<*> = MapSerializer(String.serializer(), String.serializer())
    }
}
