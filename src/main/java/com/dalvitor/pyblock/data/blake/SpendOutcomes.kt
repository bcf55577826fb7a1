package com.dalvitor.pyblock.data.blake

/* SpendCoordinator's verdicts and tallies: what became of a send, and what a coin scan found. */

/** A handed-out transaction after a re-push: landed, lost (never to land), or kept waiting. */
enum class BroadcastStatus { LANDED, LOST, KEEP }

/** What became of a pending send: landed, never seen by the network, or still being checked. */
enum class TxFate { LANDED, NEVER_SEEN, CHECKING }

/** Whether a coin is kept without a chain proof, must be proven first, or counts as unproven. */
enum class ProofNeed { KEEP, PROVE, UNPROVEN }

/** Whom a send also serves: the paynym peer and its send index, and the peer to mark notified. */
data class BroadcastMeta(val address: String? = null, val index: Int? = null, val note: String? = null)

/** Coins a scan left out: refuted by their chain proof, or not provable. */
data class SkipTally(val rejected: Int, val unproven: Int) {
    /** The reason shown with an insufficient-funds refusal; null when no coin was left out. */
    fun describe(): String? =
        if (rejected == 0 && unproven == 0) null else "$rejected coins failed their chain proof, $unproven could not be proven"
}

/** The coins of the keyed wallets, how many wallets had a key and how many were actually scanned. */
data class WalletScan(val coins: List<SpendCoin>, val keyedWallets: Int, val scannedWallets: Int, val skips: SkipTally)

/** The spendable coins and whether the scan covered the wallets. */
data class CoinScan(val coins: List<SpendCoin>, val complete: Boolean, val skips: SkipTally)

/** BlakeWalletSync.settle's answer for a send's marked inputs against the chain's wallet coins. */
sealed interface SettleResult

/** The inputs ([evidence], "txid:vout") are gone from the chain's unspent coins: the send landed. */
data class SettleLanded(val evidence: Set<String>) : SettleResult

/** The inputs are all still unspent on chain: the send never made it. */
object SettleMissing : SettleResult
