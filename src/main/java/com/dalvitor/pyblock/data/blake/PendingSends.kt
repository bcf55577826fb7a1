package com.dalvitor.pyblock.data.blake

import android.content.SharedPreferences
import core.AppContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/**
 * The wallet's own sends pushed but not yet known to have landed, by txid (the record is
 * [UncertainSend]: its normalized destinations, when, and the paynym peer it serves), with the raw
 * hex of each send. Kept as JSON in "v1" of the "pyblockb.pendingsends" preferences, read on first
 * use.
 */
object PendingSends {
    val sends = MutableStateFlow<Map<String, UncertainSend>>(emptyMap())
    val sendsView: StateFlow<Map<String, UncertainSend>> get() = sends.also { ensureLoaded() }
    private val hexes = HashMap<String, String>()
    @Volatile private var prefs: SharedPreferences? = null

    @Synchronized
    private fun ensureLoaded() {
        if (prefs != null) return
        val p = AppContext.context?.getSharedPreferences("pyblockb.pendingsends", 0) ?: return
        prefs = p
        runCatching {
            val o = JSONObject(p.getString("v1", null) ?: return)
            val rows = o.optJSONObject("sends") ?: JSONObject()
            val loaded = HashMap<String, UncertainSend>()
            for (txid in rows.keys()) {
                val r = rows.getJSONObject(txid)
                val dests = r.getJSONArray("dests").let { a -> (0 until a.length()).map { a.getString(it) }.toSet() }
                loaded[txid] = UncertainSend(dests, r.getLong("at"), r.optString("peer").ifEmpty { null },
                    if (r.has("index")) r.getInt("index") else null, r.optString("notified").ifEmpty { null })
            }
            sends.value = loaded + sends.value
            o.optJSONObject("hex")?.let { m -> m.keys().forEach { hexes.putIfAbsent(it, m.getString(it)) } }
        }
    }

    /** Writes the sends and their hex; false when the write failed. */
    @Synchronized
    fun persist(): Boolean {
        ensureLoaded()
        val p = prefs ?: return true
        val rows = JSONObject()
        for ((txid, s) in sends.value) {
            val r = JSONObject().put("dests", JSONArray(s.dests.map { it.toString() })).put("at", s.at)
            s.paynymPeer?.let { r.put("peer", it) }
            s.paynymIndex?.let { r.put("index", it) }
            s.notifiedPeer?.let { r.put("notified", it) }
            rows.put(txid, r)
        }
        val o = JSONObject().put("sends", rows).put("hex", JSONObject(hexes.filterKeys { it in sends.value } as Map<*, *>))
        return p.edit().putString("v1", o.toString()).commit()
    }

    /** The pending send to [dest] (any spelling of it), or null. */
    fun pendingTxidFor(dest: String): String? {
        val d = NodeErrorPatterns.normalizeAddress(dest)
        return sendsView.value.entries.firstOrNull { d in it.value.dests }?.key
    }

    @Synchronized
    fun rememberHex(txid: String, hex: String) {
        ensureLoaded()
        hexes[txid.lowercase()] = hex
    }

    /** The raw hex of our send [txid], from here, the send history or the outbox. */
    @Synchronized
    fun hexFor(txid: String): String? {
        ensureLoaded()
        return hexes[txid.lowercase()] ?: SendHistory.rawTxFor(txid) ?: TxOutboxStore.findByTxid(txid)?.rawHex
    }

    /** Drops the send and its hex. */
    @Synchronized
    fun forget(txid: String) {
        ensureLoaded()
        sends.value = sends.value - txid
        hexes.remove(txid.lowercase())
        persist()
    }

    /** The send reached the network: it is recorded as sent, its paynym peer updated when [notify], and dropped here. */
    fun markLanded(txid: String, notify: Boolean) {
        val record = sendsView.value[txid]
        SendHistory.markSent(txid, true)
        if (notify && record != null) HexFormatter(7).g(record)
        if (record != null) forget(txid)
    }

    /** The chain shows the send's inputs ([evidence]) spent: it is recorded as sent. */
    fun recordLanding(evidence: Set<String>, txid: String) {
        if (evidence.isNotEmpty()) SendHistory.markSent(txid, true)
    }
}
