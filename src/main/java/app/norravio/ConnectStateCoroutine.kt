/*
 * Suspends until WalletManager finishes refreshing the wallet, with no other work.
 */
package app.norravio

internal suspend fun connectState() {
    WalletManager.refreshWallet()
}
