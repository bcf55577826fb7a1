package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/**
 * Every field with a default may be absent from a stored blob and decodes to that default, so an
 * empty object gives an empty Snapshot. Fields without one, such as id or at, must be present or
 * decoding fails.
 */
object MeshHistoryCodec {

    /** One group message. [notice] is optional and absent on ordinary messages. */
    @Serializable
    data class GroupMsg(
        val id: String,
        val sender: String,
        val nick: String,
        val text: String,
        val at: Long,
        val mine: Boolean,
        val via: List<String> = emptyList(),
        val notice: String? = null,
    )

    /** One mesh message. [mine] reflects whether we authored it; [delivery] defaults to -1. */
    @Serializable
    data class Msg(
        val id: String, val from: String, val nick: String, val text: String,
        val at: Long, val mine: Boolean, val delivery: Int = -1,
    )

    /** The chat state, serialized as one blob. */
    @Serializable
    data class Snapshot(
        val v: Int = 1,
        val room: List<Msg> = emptyList(),
        val threads: Map<String, List<Msg>> = emptyMap(),
        val names: Map<String, String> = emptyMap(),
        val groups: Map<String, List<GroupMsg>> = emptyMap(),
        val outbox: List<MeshOutbox.Entry> = emptyList(),
        val caps: Map<String, Long> = emptyMap(),
    )
}

/** Json con el que se (de)serializa el historial de chats. */
@JvmField
val historyCodec =
        Json { ignoreUnknownKeys = true; encodeDefaults = true }

/**
 * Copies fields one to one; the stored delivery state is not carried over.
 */
fun MeshHistoryCodec.Msg.toStoredMsg() = MeshMessage(id, from, nick, text, at, mine)

/** Inverso de [toStoredMsg]; sin estado de entrega se guarda -1. */
fun MeshMessage.toMsg(state: com.dalvitor.pyblock.data.mesh.DeliveryState?) =
        MeshHistoryCodec.Msg(id, senderPeerID, senderNickname, content, timestamp, mine, delivery = state?.ordinal ?: -1)

/** Conserva los ultimos 1000 mensajes de la sala y 500 por conversacion o grupo. */
fun MeshHistoryCodec.Snapshot.trimmed(): MeshHistoryCodec.Snapshot {
    // Sorting by `at` first makes takeLast keep the newest messages whatever order they were
    // stored in. Equal timestamps keep their stored order.
    val room = room.sortedBy { it.at }.takeLast(1000)
    // Descarta threads que quedan vacios.
    val trimmedThreads = threads
        .mapValues { (_, v) ->
            v.sortedBy { it.at }.takeLast(500)
        }
        .filterValues { it.isNotEmpty() }
    // Mismo filtrado para grupos vacios.
    val trimmedGroups = groups
        .mapValues { (_, v) -> v.sortedBy { it.at }.takeLast(500) }
        .filterValues { it.isNotEmpty() }
    // copy leaves every other Snapshot field as it was.
    return copy(room = room, threads = trimmedThreads, groups = trimmedGroups)
}
