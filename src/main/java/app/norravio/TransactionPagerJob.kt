package app.norravio

import kotlinx.coroutines.CoroutineScope

/** The block StateResetAction (kind 16) launches on WalletManager's scope: TransactionPager loads the whole history. */
class TransactionPagerJob(completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        TransactionPager.load()
    }
}
