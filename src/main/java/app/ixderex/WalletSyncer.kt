package app.ixderex

import android.content.Context
import app.vault.WalletStore
import com.dalvitor.pyblock.data.blake.BlakeActivation
import com.dalvitor.pyblock.data.blake.BlakeApi
import com.dalvitor.pyblock.data.blake.BlakeBase
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import org.pelrador.OutPoint
import org.pelrador.Transaction
import org.pelrador.Txid

/**
 * The IxdeRex engine's wallet side, over the application context the registry hands it: the
 * coins it may put into a session (the wallet store's keys, or the [keys] it is given: address →
 * WIF) as the server lists them.
 */
class WalletSyncer(context: Context) {
    @JvmField
    val context: Context = context.applicationContext

    /** The keys whose coins this side spends (address → WIF); null for the wallet store's. */
    @JvmField
    var keys: Map<String, String>? = null

    constructor(context: Context, keys: Map<String, String>) : this(context) {
        this.keys = keys
    }

    private fun ownKeys(): Map<String, String> = keys ?: WalletStore.wallets.value
        .mapNotNull { w -> WalletStore.loadWif(context, w.id)?.let { w.address to it } }.toMap()

    /**
     * The unspent coins of the own keys with their keys and previous transactions, leaving out the
     * coins [flagged] names (other sessions hold them) and those a pending transaction spends.
     */
    suspend fun getFlaggedEntries(flagged: Set<String>): List<Coin> {
        val coins = ArrayList<Coin>()
        for ((address, wif) in ownKeys()) {
            val utxos = BlakeApi.fetchBalance(address)?.first ?: continue
            for (u in utxos) {
                if (u.id in flagged || u.spentInMempool) continue
                val prevTx = runCatching { Transaction(SpendCoordinator.hexBytes(u.hex)) }.getOrNull() ?: continue
                coins.add(Coin(OutPoint(Txid.fromString(u.txid), u.vout.toUInt()), prevTx, wif, u.value, u.id, u.scriptHex, u.forkNative, u.relayableHere != false, false))
            }
        }
        return coins
    }

    /**
     * Where the transaction [txid] stands on the chain: confirmed with its depth, in the mempool
     * (StatusKind.first) or unknown to the node (StatusKind.second, also when the node can't be asked).
     */
    suspend fun getTxConfirmation(txid: String): ConfirmState {
        val status = BlakeApi.fetchTxStatus(txid) ?: return StatusKind.second
        return when {
            status.confirmed -> ConfirmedStatus(status.confirmations.coerceAtLeast(1))
            status.inMempool -> StatusKind.first
            else -> StatusKind.second
        }
    }

    /**
     * The chain's signing rules (BlakeActivation over the chain status), saved for the next start;
     * a DeniedResult when the chain's heights are not the ones this app signs for.
     */
    suspend fun publishStatus(): BlakeBase = BlakeActivation.activateAsync(context)

    /**
     * The transactions [txids] on the chain: each one's state (getTxConfirmation), the [scripts]
     * of those the node knows, and the chain's tip.
     */
    suspend fun resolveScripts(txids: Set<String>, scripts: Map<String, String>): IxdeRexCoinReport {
        val states = HashMap<String, ConfirmState>()
        for (txid in txids) states[txid] = getTxConfirmation(txid)
        val known = scripts.filterKeys { states[it] != StatusKind.second }
        return IxdeRexCoinReport(states, known, BlakeApi.fetchTipHeight())
    }
}
