package pending

import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.PendingTx

/**
 * The wallet's unconfirmed incoming transactions (BlakeWalletSync): merged per wallet from each
 * mempool read, and dropped once their output is a confirmed coin of that address or after two
 * weeks in the mempool.
 */
object PendingTxs {
    private const val MAX_AGE_MS = 14L * 24 * 3600 * 1000

    /** The txids of each address's confirmed coins. */
    fun indexByAddress(balances: Map<String, List<BlakeApi.Utxo>>): Map<String, Set<String>> =
        balances.mapValues { (_, utxos) -> utxos.filter { it.height > 0 }.map { it.txid.lowercase() }.toSet() }

    fun prune(list: List<PendingTx>, index: Map<String, Set<String>>, now: Long): List<PendingTx> =
        list.filter { it.txid.lowercase() !in index[it.address].orEmpty() && now - it.seenAt * 1000 < MAX_AGE_MS }

    /** Incoming value per address. */
    fun amountsByAddress(list: List<PendingTx>): Map<String, Long> {
        val sums = LinkedHashMap<String, Long>()
        for (tx in list) if (tx.incoming) sums[tx.address] = (sums[tx.address] ?: 0L) + tx.amount
        return sums
    }

    /**
     * Each wallet's new list replaces its old entries (keeping when they were first seen); a wallet
     * whose read failed (null) keeps its old entries, and wallets not read are dropped.
     */
    fun merge(old: List<PendingTx>, byWallet: Map<String, List<PendingTx>?>, index: Map<String, Set<String>>, now: Long): List<PendingTx> {
        val oldById = old.associateBy { it.id }
        val merged = ArrayList<PendingTx>()
        for ((address, fresh) in byWallet) {
            if (fresh == null) merged.addAll(old.filter { it.address == address })
            else fresh.mapTo(merged) { tx -> oldById[tx.id]?.let { tx.copy(seenAt = minOf(it.seenAt, tx.seenAt)) } ?: tx }
        }
        return prune(merged, index, now)
    }

    /** An incoming, unconfirmed entry that was not there before. */
    fun hasNewIncoming(old: List<PendingTx>, merged: List<PendingTx>, index: Map<String, Set<String>>): Boolean {
        val before = old.map { it.id }.toSet()
        return merged.any { it.incoming && it.id !in before && it.txid.lowercase() !in index[it.address].orEmpty() }
    }
}
