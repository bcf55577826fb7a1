package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.serializer

class TxOutbox {

  /**
   * Fields after amount have defaults, so kotlinx.serialization can decode stored entries that
   * omit them; a new entry starts WAITING, with no mesh sends, acks or settlement recorded.
   */
  @Serializable
  data class Entry(
    val txid: String,
    val rawHex: String,
    val createdAt: Long,
    val dests: List<String>,
    val amount: Long,
    val state: TxState = TxState.WAITING,
    val via: String? = null,
    val lastError: String? = null,
    val meshSent: Map<String, Long> = emptyMap(),
    val meshAcks: Map<String, String> = emptyMap(),
    val recipientPeer: String? = null,
    val settledAt: Long? = null,
    val ackPeer: String? = null,
    val lastCheckedAt: Long? = null,
  ) {
    // number of mesh acks reported as "queued" or "broadcast"
    val carriers: Int get() =
      meshAcks.values.count { it == "queued" || it == "broadcast" }

    // true when at least one mesh ack reports "broadcast"
    val meshBroadcast: Boolean get() =
      meshAcks.values.any { it == "broadcast" }

    // still waiting or handed to the mesh
    val pending: Boolean get() =
      state == TxState.WAITING || state == TxState.HANDED_TO_MESH

    companion object {
      // the serializer of meshAcks (what SingletonProvider gives for kind 0)
      @JvmStatic
      fun meshAcksSerializer(): KSerializer<Map<String, String>> = MapSerializer(String.serializer(), String.serializer())
    }
  }
}
