package com.dalvitor.pyblock.data.net

import app.tor.TorManager
import okhttp3.OkHttpClient

/** Hands out a client once the network path is up: the base client, or a Tor client once Tor is ready. */
object NetGate {
    /** Null when Tor is on and not ready in time. */
    suspend fun awaitClient(base: OkHttpClient): OkHttpClient? {
        if (!TorManager.enabled) return base
        if (!TorManager.awaitReady()) return null
        return TorManager.clientFor(base, "net")
    }
}
