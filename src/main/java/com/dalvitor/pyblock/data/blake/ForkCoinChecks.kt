package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * Which coins count as native to the fork: outputs at or above the fork height (the server's
 * coinbase start height, 973440 without one), the outputs whose lineage was verified, the ones
 * refuted, and the outputs already relayed. The sets are kept in "pyblockb.forkcoins".
 */
object ForkCoinChecks {
    @Volatile var prefs: SharedPreferences? = null
    val lock = Mutex()
    /** Outputs ("txid:vout") whose fork lineage was verified. */
    val verifiedFlow = MutableStateFlow<Set<String>>(emptySet())
    /** Outputs whose lineage was refuted. */
    val refutedIds = HashSet<String>()
    /** Outputs already relayed onto the fork. */
    val relayedIds = HashSet<String>()
    /** When an unanswered lineage request was last made, per output. */
    val unusedCache = HashMap<String, Long>()

    @JvmStatic fun init(context: Context) {
        if (prefs != null) return
        val p = context.applicationContext.getSharedPreferences("pyblockb.forkcoins", 0)
        verifiedFlow.value = p.getStringSet("verified.v1", emptySet())!!.toSet()
        synchronized(refutedIds) { refutedIds.addAll(p.getStringSet("refuted.v1", emptySet())!!) }
        synchronized(relayedIds) { relayedIds.addAll(p.getStringSet("relayed.v1", emptySet())!!) }
        prefs = p
    }

    @JvmStatic fun addRefuted(id: String) {
        val all = synchronized(refutedIds) { refutedIds.add(id); HashSet(refutedIds) }
        prefs?.edit()?.putStringSet("refuted.v1", all)?.apply()
    }

    @JvmStatic fun isPostForkHeight(height: Int): Boolean =
        height >= (UtxoMaturity.coinbaseMaturity?.startHeight ?: 973440)

    /** Native unless refuted: said so by the server, verified here, or a coinbase after the fork. */
    @JvmStatic fun isForkNativeMarked(u: BlakeApi.Utxo): Boolean =
        synchronized(refutedIds) { u.id !in refutedIds } &&
            (u.forkNative || u.id in verifiedFlow.value || (u.coinbase && isPostForkHeight(u.height)))

    /** A coin at [height] is native to the fork when it is at or above the fork height. */
    @JvmStatic fun isNativeAt(height: Int): Boolean = isPostForkHeight(height)

    /** The height a coinbase commits to (BIP34: the first push of its input script, little-endian). */
    @JvmStatic fun coinbaseHeight(tx: org.pelrador.Transaction): Int? {
        val script = runCatching { if (tx.isCoinbase()) tx.input().firstOrNull()?.scriptSig?.toBytes() else null }.getOrNull() ?: return null
        if (script.isEmpty()) return null
        val op = script[0].toInt() and 0xff
        if (op in 0x51..0x60) return op - 0x50
        if (op !in 1..4 || script.size < 1 + op) return null
        var h = 0
        for (i in 0 until op) h = h or ((script[1 + i].toInt() and 0xff) shl (8 * i))
        return h
    }

    /** Verifies off the caller's thread the lineage of the coins said native that need it (non-coinbase). */
    @JvmStatic fun checkUtxos(utxos: List<BlakeApi.Utxo>) {
        val claimed = ArrayList(utxos.filter { it.forkNative && !it.coinbase })
        if (claimed.isNotEmpty()) BlakeWalletSync.scope.launch { VerifyUtxosCoroutine(claimed)(this) }
    }

    /** An output not native to the fork counts only once relayed onto it. */
    @JvmStatic fun requiresRelay(u: BlakeApi.Utxo): Boolean = !u.forkNative

    /** True while one of the tx's outputs is held by the relay, whose node this one may not know. */
    @JvmStatic fun contains(txid: String): Boolean =
        synchronized(relayedIds) { relayedIds.any { it.substringBefore(':').equals(txid, ignoreCase = true) } }
}
