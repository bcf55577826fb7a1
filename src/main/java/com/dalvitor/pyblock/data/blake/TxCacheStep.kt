package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.HandedStore
import com.dalvitor.pyblock.data.chain.NeutrinoCodec
import com.dalvitor.pyblock.data.chain.NeutrinoHandedStore
import kotlinx.coroutines.CoroutineScope

internal class TxCacheStep(
    private val txid: String,
    private val hex: String,
    private val delegate: suspend (String) -> String?,
) : suspend (CoroutineScope) -> Unit {

    /** Adds the tx hex to the handed store and persists it; returns false if the write failed. */
    private fun storeTx(): Boolean = synchronized(HandedStore.instance) {
        // Lowercased so txids differing only in case share one entry; the HandedStore lock makes
        // this read-modify-write atomic.
        val key = txid.lowercase()
        val next = HandedStore.entries +
            (key to NeutrinoHandedStore.Entry(hex, System.currentTimeMillis(), null))
        val encoded = NeutrinoCodec.encodeToString(HandedStore.serializer, next)
        // Persist first: on a failed write, entries and keysFlow stay untouched.
        if (!HandedStore.fileStore.writeText(encoded)) return@synchronized false
        HandedStore.entries = next
        HandedStore.keysFlow.value = next.keys
        return@synchronized true
    }

    override suspend fun invoke(scope: CoroutineScope) {
        // Nothing is stored, so the delegate is never called.
        if (!storeTx()) return
        // A throwing delegate yields "?unknown", which lacks "error", so the entry is kept.
        val term = try {
            delegate(hex)
        } catch (e: Throwable) {
            "?unknown"
        }
        // Forget the stored entry if the delegate gave no result or reported an error
        if (term == null || term.contains("error")) {
            HandedStore.instance.forget(txid)
        }
    }
}
