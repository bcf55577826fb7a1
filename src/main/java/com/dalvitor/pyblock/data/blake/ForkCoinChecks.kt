package com.dalvitor.pyblock.data.blake

import android.content.Context
import android.content.SharedPreferences
import com.dalvitor.pyblock.data.chain.NeutrinoCodec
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

    /** When the last lineage requests were made (allowRequest's window). */
    private val requestTimes = ArrayDeque<Long>()

    /** Lineage requests are limited to 30 a minute. */
    @JvmStatic fun allowRequest(): Boolean = synchronized(requestTimes) {
        val now = System.currentTimeMillis()
        while (requestTimes.isNotEmpty() && now - requestTimes.first() >= 60_000L) requestTimes.removeFirst()
        if (requestTimes.size >= 30) return false
        requestTimes.addLast(now)
        true
    }

    /** The funding tx [hex] hashes to [txid] and, when [via] names an outpoint, spends it. */
    @JvmStatic fun verifyFunding(txid: String, hex: String, via: String?): Boolean {
        val tx = NeutrinoCodec.transactionForHex(hex) ?: return false
        if (!tx.computeTxid().toString().equals(txid, ignoreCase = true)) return false
        if (via.isNullOrEmpty() || via.equals("coinbase", ignoreCase = true)) return true
        return tx.input().any { "${it.previousOutput.txid}:${it.previousOutput.vout}".equals(via, ignoreCase = true) }
    }

    /**
     * Checks the server's lineage of [txid]:[vout] ([resp], ForkLineage.Resp JSON): each hop's hex
     * hashes to its txid, the first hop is [txid], each hop spends its via outpoint, which is the
     * next hop, and the last hop lies at or above the fork height.
     */
    @JvmStatic fun validateLineage(txid: String, vout: Int, resp: String): LineageVerdict {
        val lineage = runCatching { BlakeApi.json.decodeFromString(ForkLineage.Resp.serializer(), resp) }.getOrNull()
            ?: return Invalid("unreadable")
        if (!lineage.ok) return Invalid(lineage.reason ?: "refused")
        if (lineage.vout != null && lineage.vout != vout) return Invalid("vout")
        var expected = txid
        for ((index, hop) in lineage.hops.withIndex()) {
            if (!hop.txid.equals(expected, ignoreCase = true)) return Invalid("hop $index")
            if (!verifyFunding(hop.txid, hop.hex, hop.via)) return Invalid("hop $index")
            if (index == lineage.hops.size - 1) {
                return if (isPostForkHeight(hop.height ?: 0)) Verified else Invalid("pre-fork")
            }
            if (hop.via.isEmpty() || hop.via.equals("coinbase", ignoreCase = true)) return Invalid("hop $index")
            expected = hop.via.substringBefore(':')
        }
        return Invalid("no hops")
    }
}

/** ForkCoinChecks.validateLineage's verdict: the lineage holds, or why not. */
sealed interface LineageVerdict

object Verified : LineageVerdict

data class Invalid(val reason: String) : LineageVerdict
