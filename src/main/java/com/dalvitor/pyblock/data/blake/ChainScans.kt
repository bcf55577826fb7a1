package com.dalvitor.pyblock.data.blake

import com.dalvitor.pyblock.data.chain.ChainCoin
import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.chain.ProofResult
import com.dalvitor.pyblock.data.chain.PartialScan
import com.dalvitor.pyblock.data.chain.SpendInfo

// The wallet sync's chain scans on the on-device node (NeutrinoManager), over BlakeApi's coins.

@Volatile private var lastScanned: List<String> = emptyList()

/** The node runs and its synced headers came through Tor. */
fun NeutrinoManager.isSyncedViaTor(): Boolean {
    val s = statusFlow.value
    return isEnabled() && isRunning() && s.running && s.synced && s.tor
}

/**
 * Scans the chain for [addresses]: their unspent coins (addresses whose script can't be made are
 * skipped), the spends of their coins, the raw transactions the scan returned and the tip.
 */
suspend fun NeutrinoManager.scanPartial(addresses: List<String>, tip: Int): PartialScan? = scanChunk(addresses, tip, false)

/** [scanPartial] whose scan also returns the spent coins when [withSpent], so that [PartialScan.spends] holds their spends (ListChunkTask's scan). */
suspend fun NeutrinoManager.scanChunk(addresses: List<String>, tip: Int, withSpent: Boolean): PartialScan? {
    val scripts = LinkedHashMap<String, String>()
    val skipped = HashSet<String>()
    for (a in addresses) {
        val spk = BlakeWalletSync.scriptPubkeyFor(a)
        if (spk.isEmpty()) skipped.add(a) else scripts[spk.joinToString("") { "%02x".format(it) }] = a
    }
    lastScanned = scripts.values.toList()
    val result = queryAddresses(lastScanned, 120_000L, withSpent) ?: return null
    val found = HashMap<String, ArrayList<BlakeApi.Utxo>>()
    for (a in scripts.values) found[a] = ArrayList()
    val spends = HashMap<String, SpendInfo>()
    val chainTip = maxOf(tip, result.headerHeight)
    for (c in result.coins) {
        val address = scripts[c.script.lowercase()] ?: continue
        val by = c.spentBy
        if (by != null) {
            spends["${c.txid}:${c.vout}".lowercase()] = SpendInfo(by.lowercase(), c.spentHeight)
            continue
        }
        val confs = c.confirmations ?: if (c.height > 0 && chainTip > 0) chainTip - c.height + 1 else 0
        found[address]!!.add(BlakeApi.Utxo(address = address, txid = c.txid, vout = c.vout, value = c.value,
            height = c.height, coinbase = c.coinbase, scriptHex = c.script, hex = c.hex ?: "", confirmations = confs))
    }
    val txs = result.txs ?: emptyMap()
    return PartialScan(found, skipped, chainTip, spends, txs, txs.keys)
}

/** The balance of [addresses] as the chain shows it, or null when the node can't scan. */
suspend fun NeutrinoManager.scanBalance(addresses: List<String>, tip: Int): Long? =
    scanPartial(addresses, tip)?.found?.values?.sumOf { list -> list.sumOf { it.value } }

/** The spends of the coins of the addresses last scanned, keyed by outpoint. */
suspend fun NeutrinoManager.fetchSpends(): Map<String, SpendInfo>? {
    val addresses = lastScanned.ifEmpty { BlakeWalletSync.currentAddresses }
    return fetchSpentCoins(addresses, 120_000L)
}

/**
 * Whether the chain shows [utxo] unspent at its address: VERIFIED, REJECTED when the finished
 * scan lacks it, UNKNOWN when the scan gave no answer; null (no proof asked) while the node is off.
 */
suspend fun NeutrinoManager.prove(utxo: BlakeApi.Utxo): ProofResult? {
    if (!isRunning()) return null
    val scan = queryAddresses(listOf(utxo.address), 90000L) ?: return ProofResult.UNKNOWN
    return if (scan.coins.any { "${it.txid}:${it.vout}".equals(utxo.id, ignoreCase = true) }) ProofResult.VERIFIED else ProofResult.REJECTED
}

/** The wallets' unspent coins as the chain shows them, by outpoint ("txid:vout", lowercase); null without an answer. */
suspend fun NeutrinoManager.walletUtxos(): Map<String, ChainCoin>? {
    val addresses = app.vault.WalletStore.wallets.value.map { it.address }.filter { !it.isBlank() }
    val scan = queryAddresses(addresses, 90000L) ?: return null
    return scan.coins.associateBy { "${it.txid}:${it.vout}".lowercase() }
}
