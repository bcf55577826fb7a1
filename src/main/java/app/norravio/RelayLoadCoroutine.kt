package app.norravio

internal suspend fun relayLoad() {
    // Delegates entirely to the wallet refresh and returns once it completes.
    WalletManager.refreshWallet()
}

/** The reload NorravioEventHandler launches on WalletManager.scope: [relayLoad]. */
class RelayLoadCoroutine(arity: Int, completion: Any?) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(p1: kotlinx.coroutines.CoroutineScope) = relayLoad()
}
