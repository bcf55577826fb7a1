/*
 * Manages one relay WebSocket. It opens the socket directly, or with Tor enabled hands the opening
 * to a scheduled reconnect. It publishes EVENT messages and waits for the relay's answer, and
 * keeps subscription filters so they can be sent again. Each socket listener and scheduled
 * reconnect gets the generation current when it was started, and disconnect increments that
 * counter.
 */
package app.zaldanix

import app.dm.NostrEvent
import app.tor.TorManager
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.WebSocket
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

class RelayConnection(
    val url: String,
    val autoReconnect: Boolean,
    @JvmField val listener: (NostrEvent) -> Unit
) {
    @JvmField @Volatile var socket: WebSocket? = null
    @JvmField @Volatile var lastActivityMillis = 0L
    @JvmField @Volatile var closing = false
    @JvmField @Volatile var useProxy = false
    @JvmField @Volatile var generation = 0
    @JvmField @Volatile var lastConnectMillis = 0L
    @JvmField @Volatile var attempts = 0
    /**
     * Holds the generation for which a proxied connect was already scheduled, or -1 after
     * disconnect. While it equals generation, connect returns early, so a second call in the same
     * cycle schedules nothing.
     */
    @JvmField @Volatile var connectedGeneration = -1

    @JvmField val pendingSends = ConcurrentHashMap<String, CompletableDeferred<Boolean>>()
    @JvmField val subscriptions = ConcurrentHashMap<String, JsonObject>()
    @JvmField val sentIds = ConcurrentHashMap.newKeySet<String>()

    @Synchronized
    fun disconnect() {
        generation++
        connectedGeneration = -1
        // Code 1000 is a normal closure. Cleanup runs immediately afterward without waiting for
        // the close to complete.
        socket?.close(1000, null)
        cleanup()
    }

    @Synchronized
    fun connect() {
        if (socket != null || connectedGeneration == generation) return
        lastConnectMillis = System.currentTimeMillis()
        if (TorManager.enabled) {
            useProxy = true
            val gen = generation
            connectedGeneration = gen
            // No socket is created on this path. The work goes to delayedReconnect on the shared
            // IO scope, together with the captured generation.
            scope.launch { delayedReconnect(this@RelayConnection, gen) }
        } else {
            useProxy = false
            val gen = generation
            socket = httpClient.newWebSocket(Request.Builder().apply {
                url(this@RelayConnection.url)
                addHeader("User-Agent", "Mozilla/5.0")
            }.build(), RelaySubscriptionListener(this@RelayConnection, gen))
        }
    }

    // Fails every send still waiting for a relay answer.
    fun cleanup() {
        closing = false
        socket = null
        // Subscribe removes an id from this set to mark it unsent, so clearing it marks every
        // subscription as unsent.
        sentIds.clear()
        pendingSends.values.forEach { it.complete(false) }
        pendingSends.clear()
    }

    suspend fun publishEvent(event: NostrEvent): Boolean {
        val ws = socket ?: return false
        // The deferred is registered before sending so that an answer arriving right after send
        // can complete it. Entries are keyed by event id, so two concurrent publishes of one id
        // share a slot.
        val cb = CompletableDeferred<Boolean>().also { pendingSends[event.id] = it }
        val msg = listOf(
            JsonPrimitive("EVENT"),
            buildJsonObject {
                put("id", event.id)
                put("pubkey", event.pubkey)
                put("created_at", event.createdAt)
                put("kind", event.kind)
                put("tags", JsonArray(event.tags.map { tag -> JsonArray(tag.map { JsonPrimitive(it) }) }))
                put("content", event.content)
                put("sig", event.sig)
            }
        ).joinToString(",", "[", "]")
        if (ws.send(msg)) {
            // No answer within 10 seconds counts as failure, and the entry is removed either way.
            val ok = withTimeoutOrNull(10_000) { cb.await() } ?: false
            pendingSends.remove(event.id)
            return ok
        }
        pendingSends.remove(event.id)
        return false
    }

    fun subscribe(subId: String, filter: JsonObject) {
        // The filter is stored so it can be sent again later. With no open socket, nothing is sent
        // now.
        subscriptions[subId] = filter
        sentIds.remove(subId)
        socket?.send(GeboManager.buildReqMessage(subId, filter))
    }

    /** Waits until the socket has opened (the listener sets [closing]); true then. */
    suspend fun awaitHandshake(): Boolean = kotlinx.coroutines.coroutineScope { socketReadyPoller(this@RelayConnection)(this) }

    companion object {
        @JvmField val eventCodec = GeboManager
        @JvmField val httpClient = OkHttpClient.Builder().apply {
            connectTimeout(30, TimeUnit.SECONDS)
            // A zero read timeout disables it, so a quiet long-lived socket is not dropped.
            readTimeout(0, TimeUnit.MILLISECONDS)
        }.build()
        /**
         * SupervisorJob keeps one failing reconnect coroutine from cancelling the others.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    }
}
