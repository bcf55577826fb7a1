package com.dalvitor.pyblock.data.mesh

import app.tor.TorManager
import kotlinx.coroutines.delay

/**
 * MeshRelayManager's two waits, launched on its scope: a failed relay is connected again after
 * its back-off while it is still wanted and has no socket; with Tor on, the relays are synced once
 * Tor is ready.
 */
suspend fun retryRelayAfter(delayMs: Long, url: String) {
    delay(delayMs)
    if (MeshRelayManager.connected && (MeshRelayManager.relays as Set<*>).contains(url) && !MeshRelayManager.sockets.containsKey(url)) {
        MeshRelayManager.INSTANCE.connect(url)
    }
}

suspend fun syncRelaysWhenTorReady() {
    if (TorManager.awaitReady()) MeshRelayManager.INSTANCE.syncRelays()
}
