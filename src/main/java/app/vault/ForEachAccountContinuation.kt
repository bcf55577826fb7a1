package app.vault

import android.content.Context
import kotlinx.coroutines.flow.first

/**
 * Waits on the state of each listed scanner in turn, then clears [WalletScanner2.loaded],
 * also when waiting fails.
 */
internal suspend fun awaitScanners(ids: Set<String>, context: Context) {
    try {
        for (id in ids) {
            // Ids with no scanner are skipped.
            val scanner = WalletScanner.openSeed(context, id) ?: continue
            scanner.searchState.first { it != SearchState.SEARCHING }
        }
    } finally {
        // Runs on cancellation or failure too, so the wait always ends with scanning cleared.
        WalletScanner2.loaded = false
    }
}
