package com.dalvitor.pyblock.data.mesh

import app.dm.EventPublisher
import app.tor.TorManager
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeoutOrNull

object MeshAnnouncer {

    // Base client; every bridge fetch gets it tagged through TorManager.
    private val bridgeClient = A4.y_2(A4.x().also { it.f(0L, TimeUnit.MILLISECONDS) })

    // 0 = sent or duplicate, 1 = refused, null = failed.
    suspend fun submitAnnouncement(
        relayHost: String,
        address: String,
        network: String
    ): Int? {
        val result = app.dm.EventPublisher.sendEvent(relayHost, address, network)
        // A "duplicate" reply means the relay already holds the announcement, so it counts as
        // sent.
        if (result.ok || result.message.contains("duplicate")) return 0
        // An empty message or a rate-limited reply gives null, not 1, so it is treated as a
        // failure rather than a refusal.
        if (result.message.isNotEmpty() && !EventPublisher.isRateLimited(result)) return 1
        return null
    }

    // null when the bridge can't be reached or gives no usable answer; otherwise the peers it streamed.
    suspend fun fetchBridgePeers(relayHost: String, networkTag: String): List<String>? {
        delay((Math.random() * 3001L).toLong()) // random delay spreads out bridge requests
        // With Tor enabled, waits up to 20 s for it to be ready and gives up with null after that.
        if (TorManager.enabled && !TorManager.awaitReady(20_000L)) return null
        val peersHttp = TorManager.tagClient(bridgeClient, "bridge")
        val found = ArrayList<String>()
        val streamedEose = X3.q_2()
        val done = CompletableDeferred<Boolean>()
        val subRes = runCatching {
            val req = A4.A_2(0)
            req.M(relayHost)
            peersHttp.c(req.k(), EventSubscriptionListener(streamedEose, networkTag, found, i4.i0_2.Adapter(done)))
        }
        // If opening the stream throws, there is no connection to close, so this returns at once.
        val proto = subRes.getOrElse { return null }
        val ok = try {
            // On the 20 s timeout, the result is whether EOSE was already streamed, so a list that
            // has ended still counts.
            withTimeoutOrNull(20_000L) { done.await() } ?: streamedEose.b
        } finally {
            runCatching { (proto as N4.f_2).b(1000, null) }     // normal closure
        }
        // The listener holds found, so the copy is taken under its lock.
        return if (ok) synchronized(found) { found.toList() } else null
    }
}
