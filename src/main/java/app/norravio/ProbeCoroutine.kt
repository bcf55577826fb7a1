package app.norravio

import kotlinx.coroutines.CoroutineScope

/**
 * The reconnect WorkerTask kinds 23/24 launch in WalletManager.scope after dropping the session
 * (WalletManager.wipeSession): it resumes the wallet connection (kind 2, the only one the files build).
 */
class ProbeCoroutine(
    @Suppress("UNUSED_PARAMETER") kind: Int,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = WalletManager.resumeSession()
}
