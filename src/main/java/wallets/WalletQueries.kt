package wallets

import com.dalvitor.pyblock.data.wallet.VanityWallet

/** Wallet list lookups for ui/blake's UiAction: the wallets derived from one seed. */
object WalletQueries {
    /** The wallets whose seed id is [seedId], in list order. */
    fun matching(seedId: String, wallets: List<VanityWallet>): List<VanityWallet> =
        wallets.filter { it.seedId == seedId }
}
