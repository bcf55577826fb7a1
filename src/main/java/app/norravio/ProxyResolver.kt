/*
 * Chooses the HTTP session for a probe mode. DIRECT takes RelayPool's second initializer value.
 * TOR waits for Tor, if enabled, and wraps a Tor client, giving null when Tor is off or still not
 * ready.
 */
package app.norravio

import app.tor.TorManager
import app.tor.BlindedItem as TorUsage

object ProxyResolver {
    suspend fun resolve(mode: ProbeMode): HttpSession? =
        when (mode) {
            ProbeMode.DIRECT -> RelayPool.secondInitializer.value
            ProbeMode.TOR -> {
                // Give Tor time to become ready before building the client.
                if (TorManager.enabled) {
                    // The wait's outcome is not used here; readiness is checked again below.
                    TorManager.awaitReady(45000L)
                }
                val tor = RelayPool.defaultInitializer.value
                val c =
                    if (TorManager.enabled && TorManager.isReady) {
                        TorManager.clientFor(tor, TorUsage.NORRAVIO)
                    } else {
                        null
                    }
                // Yields null when no Tor client could be made.
                c?.let { HttpSession(it, ProbeMode.TOR) }
            }
        }
}
