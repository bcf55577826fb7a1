package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.os.SystemClock
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import crypto.StatsRefreshCoroutine
import app.crypto.WalletEntry
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import network.NetworkCoroutine
import app.util.AppUtils

/**
 * Starts a refresh on [Dispatchers.IO] unless one is already running, then
 * publishes the localized summary of [mgr] to [percentText].
 */
class RefreshStatusJob(
    private val ctx        : Context,
    private val mgr        : WalletEntry,
    private val percentText: MutableState<Any?>,
    @Suppress("UNUSED_PARAMETER") completion: Any? = null,
) : suspend (CoroutineScope) -> Unit {
    /** ActionRunner (kind 19) launches it as a coroutine block. */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /** Runs the refresh, then the status read. */
    suspend fun run() {
        // The running check is repeated after reading the clock.
        if (!NetworkCoroutine.isRunning()) {
            SystemClock.elapsedRealtime()
            // A refresh starts only if both checks find none running.
            if (!NetworkCoroutine.isRunning()) {
                withContext(Dispatchers.IO) {
                    StatsRefreshCoroutine(ctx, 20, true)
                }
            }
        }
        // The summary is read whether or not a refresh ran, so it may reflect an earlier refresh.
        val raw = mgr.summary()
        // raw fills the placeholder of the string resource.
        percentText.value = AppUtils.getLocalizedString(R.string.glove_return_prompt, raw)
    }
}
