package app.vault

import android.content.Context
import kotlinx.coroutines.flow.first

/**
 * Waits on the state of each listed scanner in turn, then clears [PaynymScanner.scanning],
 * also when waiting fails.
 */
internal suspend fun awaitScanners(ids: Set<String>, context: Context) {
    try {
        for (id in ids) {
            // Ids with no scanner are skipped.
            val scanner = PaynymScanner.find(context, id) ?: continue
            scanner.state.first { !it.running }
        }
    } finally {
        // Runs on cancellation or failure too, so the wait always ends with scanning cleared.
        PaynymScanner.scanning = false
    }
}
