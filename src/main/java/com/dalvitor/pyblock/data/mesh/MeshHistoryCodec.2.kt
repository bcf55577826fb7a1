package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.json.Json

/** Json con el que se (de)serializa el historial de chats. */
val historyCodec =
        Json { ignoreUnknownKeys = true; encodeDefaults = true }

/**
 * Copies fields one to one; the stored delivery state is not carried over.
 */
fun MeshHistoryCodec.Msg.toStoredMsg() = MeshMessage(id, from, nick, text, at, mine)

/** Inverso de [toStoredMsg]; sin estado de entrega se guarda -1. */
fun MeshMessage.toMsg(state: com.dalvitor.pyblock.data.mesh.DeliveryState?) =
        MeshHistoryCodec.Msg(id, from, nick, text, at, mine, deliveryState = state?.ordinal ?: -1)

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
