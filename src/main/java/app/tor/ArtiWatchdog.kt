package app.tor

import com.dalvitor.pyblock.data.chain.NeutrinoManager
import com.dalvitor.pyblock.data.net.NetworkState
import com.dalvitor.pyblock.data.tor.ArtiNative
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import java.io.File
import logging.Log2

/**
 * Watches the Arti bootstrap and recovers it. After a stretch without visible progress, or once
 * Arti bootstrapped but the SOCKS probe keeps failing, it stops Tor so that it is started again.
 * The allowed stall grows with every restart, up to a cap. It also starts Arti again when Arti
 * stopped on its own.
 *
 * It returns once Tor is ready, once it asked for a restart, or once Tor is no longer active.
 */
internal class ArtiWatchdog {

    suspend operator fun invoke() {
        val backoff = TorManager.backoff
        // Starting at -100 makes the first pass always log, since any progress is at least 5 above
        // it.
        var lastProgress = -100
        var lastSummary = ""
        var probeAnnounced = false

        while (true) {
            if (!TorManager.isActive) return

            val now = System.currentTimeMillis()
            val p = ArtiNative.progress()
            val summary = runCatching { ArtiNative.summary() }.getOrNull()?.trim().orEmpty()
            if (summary.isNotEmpty() && summary != "Active" && summary != "Dormant") {
                TorManager._message.value = summary
            }

            // Digits are masked so that a summary in which only numbers changed is not logged again.
            val summaryNoNumbers = summary.replace(Regex("[0-9]+"), "#")
            // Log on a new summary, every 5 points of progress, and when 99% is reached.
            if (summaryNoNumbers != lastSummary || p - lastProgress >= 5 || p >= 99 && lastProgress < 99) {
                Log2.logger.log("progress $p% · $summary", null)
                lastSummary = summaryNoNumbers
                lastProgress = p
            }

            // The probe runs only at 100%.
            val socksUp = p >= 100 && TorManager.probeSocks()
            // The probe failure is logged once per call.
            if (p >= 100 && !socksUp && !probeAnnounced) {
                probeAnnounced = true
                Log2.logger.log("bootstrapped but the SOCKS probe failed (port ${TorManager.getSocksPort()})", null)
            }

            val network = NetworkState.onlineFlow.value as Boolean
            val action: WatchdogAction = if (p >= 100 && socksUp) {
                // A success resets the restart count, so the next stall starts again at the base
                // timeout.
                backoff.seen.clear()
                backoff.lastRunMillis = now
                backoff.deadline = null
                backoff.failureCount = 0
                WatchdogAction.READY
            } else {
                // Each new progress/summary pair counts as progress and resets the stall timer;
                // "Stuck", "Dormant" and "Active" summaries count by their percentage only.
                val progressKey = buildString {
                    append(p)
                    val s = summary.trim()
                    if (s.isNotEmpty() && !s.trimStart().startsWith("Stuck", true)
                        && s != "Dormant" && s != "Active"
                    ) {
                        append('|').append(s)
                    }
                }
                // Once 4096 keys are stored, new keys no longer reset the stall timer, so a stall
                // still ends in a restart; the set is emptied on ready, restart and a fresh start.
                if (backoff.seen.size < 4096 && backoff.seen.add(progressKey)) {
                    backoff.lastRunMillis = now
                }
                val cap = backoff.maxDelayMs
                when {
                    // While this flag is set the stall timer is held and nothing is restarted.
                    network -> {
                        backoff.lastRunMillis = now
                        backoff.deadline = null
                        WatchdogAction.WAIT
                    }
                    p >= 100 -> {
                        // This is stamped the first time 100% is seen without SOCKS and cleared on
                        // any other path, so only unbroken bootstrapped time counts.
                        val since = backoff.deadline ?: now.also { backoff.deadline = it }
                        // The allowed silence grows with each restart and stops at the cap. For
                        // example, a 30 s base with a 120 s cap allows 30, 60, 90, 120, then 120
                        // s.
                        if (now - since >= minOf(backoff.stepDelayMs * (backoff.failureCount + 1), cap)) {
                            backoff.failureCount++
                            backoff.seen.clear()
                            backoff.lastRunMillis = now
                            backoff.deadline = null
                            WatchdogAction.RESTART
                        } else {
                            WatchdogAction.WAIT
                        }
                    }
                    else -> {
                        backoff.deadline = null
                        // The stall timeout grows the same way as the silence timeout, counted
                        // from the last new progress key.
                        if (now - backoff.lastRunMillis >= minOf(backoff.initialDelayMs * (backoff.failureCount + 1), cap)) {
                            backoff.failureCount++
                            backoff.seen.clear()
                            backoff.lastRunMillis = now
                            backoff.deadline = null
                            WatchdogAction.RESTART
                        } else {
                            WatchdogAction.WAIT
                        }
                    }
                }
            }

            when (action) {
                WatchdogAction.READY -> {
                    val secs =
                        if (TorManager.firstStartTime > 0) (System.currentTimeMillis() - TorManager.firstStartTime) / 1000 else 0L
                    Log2.logger.log("ready after $secs s (port ${TorManager.getSocksPort()})", null)
                    TorManager.firstStartTime = 0L
                    TorManager._state.value = IdleState.INSTANCE
                    TorManager._count.value = 0
                    TorManager._message.value = ""
                    // When the SOCKS port moved since the last ready state, restart the chain client.
                    val port = TorManager.getSocksPort()
                    // A last port of 0 means there was no earlier ready state, so the chain client
                    // is not restarted then.
                    if (TorManager.lastSocksPort != 0 && TorManager.lastSocksPort != port) NeutrinoManager.restartIfTor()
                    TorManager.lastSocksPort = port
                    return
                }
                WatchdogAction.WAIT -> Unit
                WatchdogAction.RESTART -> {
                    val why = when {
                        p >= 100 -> "bootstrapped, proxy not answering"
                        else -> "no progress"
                    }
                    // The count was already raised, so the first restart logs as #1.
                    val count = backoff.failureCount
                    val skew =
                        if (summary.contains("Clock is", ignoreCase = true)) " (Arti reports a clock skew)" else ""
                    Log2.logger.log("watchdog: stuck at $p% ($why) → restart #$count$skew", null)
                    TorManager.stopTor(false)
                    return
                }
            }

            // This is reached only on WAIT, because READY and RESTART return.
            if (TorManager.restartCount == 0 && !TorManager.starting && ArtiNative.isRunning() != 1) {
                // Arti is not running although no start or restart is under way: count the failure,
                // wait 5 s, 15 s, then 60 s, and start it again. The second failure in a row also
                // clears the directory cache.
                val attempt = TorManager._count.value + 1
                TorManager._count.value = attempt
                TorManager._state.value = FailedState.INSTANCE
                Log2.logger.log("arti stopped on its own (failure #$attempt): $summary", null)
                val dir = TorManager.torDir
                if (attempt == 2) {
                    File(dir, "cache").deleteRecursively()
                    Log2.logger.log("directory cache cleared", null)
                }
                val waitMs = when {
                    attempt <= 1 -> 5_000L
                    attempt == 2 -> 15_000L
                    else -> 60_000L
                }
                delay(waitMs)
                // Tor may have been switched off during the wait.
                if (!TorManager.isActive) return
                val rc = withContext(TorManager.lifecycleDispatcher, StartTorForResultLambda(dir, null) as suspend CoroutineScope.() -> Int)
                Log2.logger.log("arti start rc $rc (after failure)", null)
                // The stall timer starts again after Arti was started anew.
                backoff.seen.clear()
                backoff.lastRunMillis = System.currentTimeMillis()
                backoff.deadline = null
                continue
            }
            // For 90 s after the first start the state shows progress; after that it shows
            // failure, and also whenever the start time is 0.
            TorManager._state.value = if (now - TorManager.firstStartTime <= 90_000L)
                StartingState(
                    p.coerceIn(0, 99) // leave 100 for "ready"
                )
            else FailedState.INSTANCE
            delay(700L)
        }
    }
}
