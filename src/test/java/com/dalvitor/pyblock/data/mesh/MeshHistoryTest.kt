/*
 * Writes a history snapshot with historyCodec as one JSON string, reads it back and trims it. A
 * room message must keep its delivery state. A long thread is cut to its newest 500 entries, and
 * an empty thread disappears.
 */
package com.dalvitor.pyblock.data.mesh

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test

/** The mesh chat history: messages stored with their delivery state, one JSON blob, trimmed. */
class MeshHistoryTest {

    @Test
    fun historyKeepsNewestMessagesAndTheirDeliveryStateAcrossAStoredBlob() {
        val sent = MeshMessage("m-1", "peer-a", "alice", "hello", 1_000L, true)
        // The stored message keeps its delivery as an index that DeliveryState.ALL maps back to
        // READ.
        val stored = sent.toMsg(DeliveryState.READ)
        // The thread holds 600 messages written out of order, plus an empty thread.
        val thread = (600 downTo 1).map { MeshHistoryCodec.Msg("t$it", "peer-b", "bob", "m$it", it.toLong(), false) }
        val snapshot = MeshHistoryCodec.Snapshot(
            room = listOf(stored),
            threads = mapOf("peer-b" to thread, "peer-c" to emptyList()),
        )

        val blob = historyCodec.encodeToString(MeshHistoryCodec.Snapshot.serializer(), snapshot)
        val restored = historyCodec.decodeFromString(MeshHistoryCodec.Snapshot.serializer(), blob).trimmed()

        assertEquals(DeliveryState.READ, DeliveryState.ALL[restored.room.single().delivery])
        assertEquals(sent, restored.room.single().toStoredMsg())
        val kept = restored.threads.getValue("peer-b")
        assertEquals(500, kept.size)
        // The thread was written newest first but comes back as timestamps 101 through 600 in
        // rising order, so the 100 oldest are the ones dropped.
        assertEquals((101..600).map { it.toLong() }, kept.map { it.at })
        assertFalse(restored.threads.containsKey("peer-c"))
    }
}
