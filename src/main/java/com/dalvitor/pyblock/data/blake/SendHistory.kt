package com.dalvitor.pyblock.data.blake

import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import org.json.JSONArray
import org.json.JSONObject

/** The send record's txid under the name the wallet sync reads. */
val SentRecord.txid: String get() = id

/**
 * The wallet's own sends as BlakeWalletSync settles them: the send records, whether each reached
 * the network, the height it confirmed at, why it failed, the sends settled as not sent and their
 * raw transactions. Kept in the "pyblockb.sendhistory" preferences of the wallet sync's context,
 * read on first use.
 */
object SendHistory {
    private val rowsState = MutableStateFlow<List<SentRecord>>(emptyList())
    val rows: StateFlow<List<SentRecord>> get() = rowsState.also { ensureLoaded() }
    private val sent = HashMap<String, Boolean>()
    private val failures = HashMap<String, TxKind>()
    private val rawTxs = HashMap<String, String>()
    val depths = MutableStateFlow<Map<String, Int>>(emptyMap())
    val settledNotSent = MutableStateFlow<Map<String, Long>>(emptyMap())
    @Volatile private var prefs: SharedPreferences? = null

    @Synchronized
    private fun ensureLoaded() {
        if (prefs != null) return
        val p = BlakeWalletSync.appContext?.getSharedPreferences("pyblockb.sendhistory", 0) ?: return
        prefs = p
        runCatching {
            val o = JSONObject(p.getString("v1", null) ?: return)
            val rows = o.optJSONArray("rows") ?: JSONArray()
            rowsState.value = (0 until rows.length()).map { i ->
                val r = rows.getJSONObject(i)
                val ids = r.optJSONArray("spent") ?: JSONArray()
                SentRecord(r.getString("id"), r.getLong("date"), r.getLong("amount"), r.getString("to"),
                    (0 until ids.length()).map { ids.getString(it) }, r.optBoolean("ricochet"), r.optBoolean("notification"))
            }
            o.optJSONObject("sent")?.let { m -> m.keys().forEach { sent[it] = m.getBoolean(it) } }
            o.optJSONObject("failures")?.let { m -> m.keys().forEach { k -> runCatching { failures[k] = TxKind.valueOf(m.getString(k)) } } }
            o.optJSONObject("raw")?.let { m -> m.keys().forEach { rawTxs[it] = m.getString(it) } }
            o.optJSONObject("depths")?.let { m -> depths.value = m.keys().asSequence().associateWith { m.getInt(it) } }
            o.optJSONObject("settled")?.let { m -> settledNotSent.value = m.keys().asSequence().associateWith { m.getLong(it) } }
        }
    }

    @Synchronized
    fun save() {
        ensureLoaded()
        val p = prefs ?: return
        val rows = JSONArray()
        for (r in rowsState.value) {
            rows.put(JSONObject().put("id", r.id).put("date", r.date).put("amount", r.amountSats).put("to", r.toAddress)
                .put("spent", JSONArray((r.spentCoinIds ?: emptyList<Any>()))).put("ricochet", r.ricochet).put("notification", r.notification))
        }
        val o = JSONObject().put("rows", rows)
            .put("sent", JSONObject(sent as Map<*, *>))
            .put("failures", JSONObject(failures.mapValues { it.value.name }))
            .put("raw", JSONObject(rawTxs as Map<*, *>))
            .put("depths", JSONObject(depths.value))
            .put("settled", JSONObject(settledNotSent.value))
        p.edit().putString("v1", o.toString()).apply()
    }

    /**
     * Records a send of [amountSats] to [toAddress] as transaction [txid], spending the coins
     * [spentCoinIds]; newest first, once per txid (the send paths' callbacks).
     */
    @Synchronized
    fun record(amountSats: Long, txid: String, toAddress: String, spentCoinIds: Set<String>) {
        ensureLoaded()
        val row = SentRecord(txid, System.currentTimeMillis() / 1000, amountSats, toAddress, spentCoinIds.toList(), false, false)
        rowsState.value = listOf(row) + rowsState.value.filter { it.id != txid }
        save()
    }

    /** Records whether the send reached the network. */
    @Synchronized
    fun markSent(txid: String, reached: Boolean) {
        ensureLoaded()
        if (sent[txid] == reached) return
        sent[txid] = reached
        save()
    }

    @Synchronized
    fun clearSent(txid: String) {
        ensureLoaded()
        if (sent.remove(txid) != null) save()
    }

    @Synchronized
    fun setConfirmedHeight(height: Int, txid: String) {
        ensureLoaded()
        if (depths.value[txid] == height) return
        depths.value = depths.value + (txid to height)
        save()
    }

    @Synchronized
    fun failureOf(txid: String): TxKind? {
        ensureLoaded()
        return failures[txid]
    }

    @Synchronized
    fun setFailure(txid: String, reason: TxKind) {
        ensureLoaded()
        failures[txid] = reason
        save()
    }

    @Synchronized
    fun rawTxFor(txid: String): String? {
        ensureLoaded()
        return rawTxs[txid] ?: rawTxs.entries.firstOrNull { it.key.equals(txid, ignoreCase = true) }?.value
    }
}
