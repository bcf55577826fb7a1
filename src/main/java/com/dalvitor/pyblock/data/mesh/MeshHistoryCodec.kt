package com.dalvitor.pyblock.data.mesh

import kotlinx.serialization.Serializable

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
