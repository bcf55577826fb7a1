package app.vault

import java.util.concurrent.CancellationException

/**
 * Runs the seed scan for [scanner] and stores the result in its result slot.
 * A scan that fails for any reason other than cancellation yields a failed [ScanResult2].
 */
internal suspend fun runSeedScan(scanner: WalletScanner2, first: String, second: String, count: Int) {
    val result = try {
        SeedStore.scanAccounts(first, second, count, { scanner.onProgress(it) }, { scanner.onFound(it) })
    } catch (e: Throwable) {
        // Cancellation is rethrown, so nothing is stored. Any other failure becomes a failed
        // result.
        if (e is CancellationException) throw e
        ScanResult2(emptyList(), true, true)
    }
    val slot = scanner.resultSlot
    val listener = synchronized(slot.lock) {
        slot.value = result
        slot.done = true
        scanner.applyResult(result)
        // The listener is taken and cleared under the lock so it runs at most once, and outside
        // the lock.
        slot.listener.also { slot.listener = null }
    }
    if (listener != null) slot.callback(listener, result)
}
