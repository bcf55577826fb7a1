/*
 * Compares each offline flag and network generation with the previous one, logs the change, and
 * may restart Tor after a pause. A restart is considered when the network comes back online, or
 * when the generation changes and the last Tor start is over 15 seconds old.
 */
package app.tor

import com.dalvitor.pyblock.data.net.NetworkState
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import log.EventLog

/* Logs connectivity changes and restarts Tor when the network comes back or changes during a slow start. */
class NetworkChangeCollector(
    private var lastGeneration: Int,
) : FlowCollector<Pair<Boolean, Int>> {

    /**
     * Null until the first value, so that value is always logged as online or offline and never
     * counts as coming back.
     */
    private var lastOffline: Boolean? = null

    override suspend fun emit(value: Pair<Boolean, Int>) {
        val offline = value.first
        val generation = value.second
        val changed = generation != lastGeneration
        lastGeneration = generation
        if (offline != lastOffline) {
            EventLog.add("network ${if (offline) "offline" else "online"} (${NetworkState.describe()})", null)
        } else if (changed) {
            EventLog.add("network changed (${NetworkState.describe()})", "netchange")
        }
        val cameBack = lastOffline == true && !offline
        lastOffline = offline
        // Zero means no recorded start, so a change alone cannot trigger a restart; a start 20000
        // ms ago is stale.
        val startIsStale = TorManager.lastStartAt > 0L &&
            System.currentTimeMillis() - TorManager.lastStartAt > 15000L
        if (!TorManager.isEnabled() || offline || !cameBack && (!changed || !startIsStale)) {
            return
        }
        val state = TorManager.state
        if (state.value is TorStopping || state.value is TorRestarting || TorManager.pendingRestarts != 0) {
            return
        }
        // After the 2 s pause the conditions are checked again, because Tor may have become ready
        // or the network gone offline meanwhile.
        delay(2000L)
        if (TorManager.isEnabled() && !TorManager.isReady() && !NetworkState.isOffline.value) {
            EventLog.add("restart: network ${if (cameBack) "back" else "changed"} while starting", null)
            TorManager.restart(false)
        }
    }

    /** [emit] under the name its continuation (RefreshContinuation) calls. */
    suspend fun handleNetworkChange(value: Pair<Boolean, Int>) = emit(value)
}
