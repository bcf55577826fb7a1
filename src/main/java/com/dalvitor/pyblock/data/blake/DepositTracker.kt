package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * When each of the wallet's coins ("txid:vout") was first seen, kept in "pyblockb.deposits";
 * coins no longer held are dropped on each update.
 */
object DepositTracker {
    @Volatile private var prefs: SharedPreferences? = null
    val firstSeen = MutableStateFlow<Map<String, Long>>(emptyMap())

    @Synchronized
    fun init(context: Context) {
        if (prefs != null) return
        val p = context.applicationContext.getSharedPreferences("pyblockb.deposits", 0)
        firstSeen.value = p.all.mapNotNull { (k, v) -> (v as? Long)?.let { k to it } }.toMap()
        prefs = p
    }

    @Synchronized
    fun update(utxos: List<BlakeApi.Utxo>) {
        val now = System.currentTimeMillis()
        val held = utxos.map { it.id }.toSet()
        val old = firstSeen.value
        val next = held.associateWith { old[it] ?: now }
        if (next == old) return
        firstSeen.value = next
        val e = prefs?.edit() ?: return
        e.clear()
        for ((id, at) in next) e.putLong(id, at)
        e.apply()
    }
}
