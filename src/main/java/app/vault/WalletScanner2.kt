package app.vault

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * One seed's restore scan: derives the seed's addresses for [account] and looks them up
 * (SeedStore.scanAccounts through runSeedScan), publishing progress, the addresses found and the
 * search state. The finished result goes once to the waiting request, whose callback hands it to
 * WalletScanner.scanUnspentForPending (deliver), which imports the funded addresses.
 */
class WalletScanner2(val words: String, val passphrase: String, val account: Int) {
    /** Progress of the scan, 0.0 to 1.0. */
    @JvmField val progress = l4.W_2.Of(MutableStateFlow<Any?>(0.0))
    @JvmField val resultsFlow = l4.W_2.Of(MutableStateFlow<Any?>(ScanUpdate(0, 0, emptyList<FoundAddress>(), emptySet<ScriptType>())))
    @JvmField val searchState = l4.W_2.Of(MutableStateFlow<Any?>(SearchState.SEARCHING))
    /** The last finished result. */
    @JvmField var cachedResult: ScanResult2? = null
    val resultSlot = ResultSlot()
    @Volatile private var job: Job? = null

    /** Where the finished result is kept and who waits for it. */
    class ResultSlot {
        val lock = Any()
        var value: ScanResult2? = null
        var done = false
        var listener: WalletRequest? = null
        var callback: (WalletRequest, ScanResult2) -> Unit = { request, result ->
            dispatcherScope.launch { deliver(request, result) }
        }
    }

    fun onProgress(value: Double) {
        progress.value = value
    }

    fun onFound(update: ScanUpdate) {
        resultsFlow.value = update
    }

    /**
     * Applies a finished scan: caches it, republishes the addresses found (every script type counts
     * as settled unless the server was unreachable), then progress and the search state.
     */
    fun applyResult(result: ScanResult2) {
        cachedResult = result
        val update = resultsFlow.value as ScanUpdate
        val settled = if (result.unreachable) update.settled else ScriptType.ENTRIES.toSet()
        resultsFlow.value = ScanUpdate(update.current, update.total, result.found, settled)
        if (!result.unreachable) progress.value = 1.0
        searchState.value = if (result.unreachable) SearchState.UNREACHABLE else SearchState.DONE
    }

    /** The funded addresses found so far. */
    @Suppress("UNCHECKED_CAST")
    fun getFundedAddresses(): ArrayList<FoundAddress> = ArrayList((resultsFlow.value as ScanUpdate).found as List<FoundAddress>)

    /** Starts the scan, its result to be imported for [seedId]; false while one already runs. */
    fun submit(context: Context, words: String, passphrase: String, account: Int, seedId: String?): Boolean {
        if (job?.isActive == true) return false
        synchronized(resultSlot.lock) {
            resultSlot.value = null
            resultSlot.done = false
            resultSlot.listener = WalletRequest(context, words, passphrase, account, seedId)
        }
        searchState.value = SearchState.SEARCHING
        job = dispatcherScope.launch { runSeedScan(this@WalletScanner2, words, passphrase, account) }
        return true
    }

    /** Stops a scan that has not finished; a finished one is left as it is. */
    fun cancelIfIdle() {
        if (!synchronized(resultSlot.lock) { resultSlot.done }) job?.cancel()
    }

    companion object {
        /** Set while pending scans are being resumed (WalletScanner.resumePendingScans). */
        @JvmField @Volatile var loaded = false

        @JvmField val dispatcherScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

        /** Hands a finished scan to the request that waits for it. */
        suspend fun deliver(listener: WalletRequest, result: ScanResult2) =
            WalletScanner.scanUnspentForPending(listener, result)
    }
}
