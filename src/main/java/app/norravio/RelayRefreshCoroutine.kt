/*
 * Suspends on a WalletManager wallet refresh and does nothing else.
 */
package app.norravio

internal suspend fun relayRefresh() {
    WalletManager.refreshWallet()
}
