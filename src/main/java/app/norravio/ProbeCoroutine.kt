/*
 * Delegates entirely to WalletManager.resumeSession, suspending until that call completes.
 */
package app.norravio

internal suspend fun probe() {
    WalletManager.resumeSession()
}
