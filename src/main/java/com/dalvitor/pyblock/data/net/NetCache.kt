package com.dalvitor.pyblock.data.net

import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import okhttp3.OkHttpClient
import app.tor.BlindedItem
import app.tor.TorManager

public object NetCache {
    /**
     * SupervisorJob means one failing child doesn't cancel the rest.
     */
    public val scope: CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    public val pending = ConcurrentHashMap<String, suspend () -> Unit>()
    @Volatile public var ready: Boolean = false

    /** Removes and runs every pending action, ignoring failures. */
    @JvmStatic public suspend fun closeAll() {
        // Iterates a snapshot of the keys; remove() hands each action to one caller, so concurrent
        // calls run it at most once.
        for (k in pending.keys.toList()) {
            pending.remove(k)?.let { runCatching { it() } }
        }
    }

    /** Returns [client] unchanged when Tor is off. When Tor is on, waits up to
     *  30 s for it to become ready and returns a client routed through Tor, or
     *  `null` when Tor isn't usable. */
    public suspend fun awaitDefault(client: OkHttpClient): OkHttpClient? = awaitWithTimeout(client, 30_000L)

    /** Same as [awaitDefault] but with an explicit timeout. */
    public suspend fun awaitWithTimeout(
        client: OkHttpClient,
        timeoutMs: Long,
    ): OkHttpClient? {
        if (!TorManager.enabled) return client
        if (!TorManager.awaitReady(timeoutMs)) return null
        // Re-read after waiting: Tor switched off meanwhile gives the plain client, and Tor on but
        // not ready gives null.
        val torOn = TorManager.enabled
        val torReady = TorManager.isReady
        val mode = if (!torOn) AddReducer.DIRECT else if (torReady) AddReducer.TOR else AddReducer.WAIT
        return when (mode) {
            AddReducer.DIRECT -> client
            AddReducer.TOR    -> TorManager.clientFor(client, BlindedItem.UPLOADS)
            AddReducer.WAIT   -> null
        }
    }
}
