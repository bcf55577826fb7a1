package app.norravio

import app.net.RelaySession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Request

class RelayPool(
    urls: List<String>,
    @JvmField val scope: CoroutineScope,
    private val client: HttpSession,
) {
    @JvmField val relays = ArrayList<RelayConnection>(urls.filter { url -> url.startsWith("wss://") }
        .map { url -> RelayConnection(url) })

    /**
     * Insertion order decides replay order on reconnect; re-subscribing an id replaces its json
     * but keeps its place.
     */
    private val requests = LinkedHashMap<String, String>()

    @JvmField val pending = ArrayDeque<String>()
    @JvmField val seenIds = HashSet<String>()

    @JvmField var running = false
    // The frame handlers RelayEventHandler calls: listener(subscriptionId, event) once per event
    // and subscription, callback(subscriptionId) on EOSE, handler(eventId, accepted, reason) on OK
    // (NorravioEventHandler, ValueMapper and ThreeArgDispatcher are the wallet's, by kind).
    @JvmField var listener: W3.e? = null
    @JvmField var callback: W3.c_2? = null
    @JvmField var handler: functions.ContentFunction3? = null

    fun countConnected(): Int {
        // Counts relays whose done flag is set; connect() and disconnectAll() reset it.
        return relays.count { r -> r.done }
    }

    /// Disconnects all relays and stops the watchdogs.
    fun disconnectAll() {
        // Also makes awaitConnected() return false and stops pending watchdogs.
        running = false
        relays.forEach { r ->
            r.socket?.webSocket?.close(1001, null)
            r.socket = null
            r.state = null
            r.done = false
        }
    }

    fun connect(r: RelayConnection) {
        // A fresh object, compared by reference, identifies this attempt.
        val myState = Object()
        r.state = myState
        r.done = false
        val newSocket = client.http.newWebSocket(
            Request.Builder().url(r.url).build(),
            RelayWebSocketListener(
                0,
                KeyStore2(
                    r = r,
                    pool = this,
                    myState = myState
                )
            )
        )
        val s = RelaySession(1, newSocket)
        // If connect() ran again for this relay meanwhile, r.state has changed —
        // close this stale socket rather than overwriting the active one.
        if (r.state != myState) {
            newSocket.close(1001, null)
            return
        }
        r.socket = s
        // Replay the persisted subscriptions on the new socket.
        requests.values.forEach { json -> s.send(json) }
    }

    /// Persists the subscription and sends it to all open relays. The same json is
    /// sent on reconnect.
    fun subscribe(id: String, y: JsonObject) {
        // E.g. subscribe("a", {"kinds":[1]}) builds ["REQ","a",{"kinds":[1]}].
        val json = listOf(JsonPrimitive("REQ"), JsonPrimitive(id), y).joinToString(",", "[", "]")
        requests[id] = json
        for (r in relays) {
            // Relays without an open socket get it when they connect.
            r.socket?.send(json)
        }
    }

    /// Removes the persisted subscription and sends CLOSE to all open relays.
    fun unsubscribe(id: String) {
        if (requests.remove(id) == null) return // never registered: no CLOSE
        val json = listOf(JsonPrimitive("CLOSE"), JsonPrimitive(id)).joinToString(",", "[", "]")
        for (r in relays) {
            r.socket?.send(json)
        }
    }

    /// Suspends until at least one relay is connected, or all relays have given up,
    /// or $timeout ms are gone.
    suspend fun awaitConnected(timeout: Long): Boolean {
        val started = System.currentTimeMillis()
        while (running) {
            if (countConnected() > 0) return true
            if (relays.isEmpty() || relays.all { r -> r.closed }) return false
            // With a timeout of 0, this returns false on the first pass unless a relay is
            // connected.
            if (System.currentTimeMillis() - started >= timeout) return false
            delay(100L)
        }
        return false
    }

    companion object {
        val defaultInitializer = lazy(LazyFactory<A4.y_2>(8))
        val secondInitializer = lazy(LazyFactory<HttpSession>(9))
    }
}
