package app.wallet

import app.ixderex.ScriptSetStore
import com.dalvitor.pyblock.data.blake.Coin
import com.dalvitor.pyblock.data.blake.SpendCoordinator

/**
 * What the IxdeRex sender's broadcasts record into: the session sets kept in [scripts]
 * ("pyblockb.ixderex.broadcastAttempted" / "…broadcastRejected") and the wallet's marks on the
 * outputs of a landed send.
 */
class WalletServices(@JvmField val scripts: ScriptSetStore) {
    /** Whether a broadcast was already attempted for the session. */
    fun hasPending(sessionId: String): Boolean =
        sessionId in scripts.scriptsFor("pyblockb.ixderex.broadcastAttempted")

    /** Marks our outputs of the broadcast [txid] as the wallet's (SpendCoordinator.markForkNative). */
    fun storeBroadcast(txid: String, outputIndexes: List<Int>, coins: List<Coin>, raw: ByteArray?) =
        SpendCoordinator.markForkNative(txid, outputIndexes, coins, raw)
}
