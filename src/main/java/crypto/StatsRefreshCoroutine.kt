package crypto

import android.content.Context
import app.crypto.WalletEntries
import app.crypto.WalletEntry
import network.NetworkCoroutine

/**
 * RefreshStatusJob's refresh: reloads the saved entries (app.crypto.WalletEntries) whose summary the
 * status line shows, at most [limit] of them, flagged in NetworkCoroutine while it runs; the reload
 * always reads the store, whatever [force] says.
 */
@Suppress("FunctionName", "UNUSED_PARAMETER")
fun StatsRefreshCoroutine(ctx: Context, limit: Int, force: Boolean): List<WalletEntry> {
    NetworkCoroutine.running = true
    try {
        return WalletEntries.load(ctx).take(limit)
    } finally {
        NetworkCoroutine.running = false
    }
}
