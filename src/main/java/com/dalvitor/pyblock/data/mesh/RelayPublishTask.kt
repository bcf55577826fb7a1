package com.dalvitor.pyblock.data.mesh

import android.content.Context
import app.dm.EventPublisher
import app.dm.RelayPool
import kotlinx.coroutines.CoroutineScope

/**
 * Publishes an event a mesh peer handed in (MeshRouter3.attemptSend) to this device's relays (the
 * primary, then the backups when on, as MeshRelayManager connects them) and hands [done] the
 * outcome: 0 a relay took it, 1 every answering relay refused it, null no relay answered.
 */
class RelayPublishTask(
    private val context: Context,
    private val attempts: Int,
    private val json: String,
    private val messageId: String,
    private val done: W3.c_2,
    completion: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        val relays = LinkedHashSet<String>()
        relays.add(RelayPool.primaryRelay(context))
        if (RelayPool.isBackupEnabled(context)) RelayPool.loadBackupRelays(context).forEach { relays.add(it as String) }
        var refused = false
        for (url in relays) {
            val result = runCatching { EventPublisher.sendEvent(url, json, messageId) }.getOrNull() ?: continue
            if (result.ok || result.message.contains("duplicate")) {
                done.g(0)
                return
            }
            if (result.message.isNotEmpty()) refused = true
        }
        done.g(if (refused) 1 else null)
    }
}
