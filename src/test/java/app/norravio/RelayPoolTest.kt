/*
 * Runs RelayPool against a MockWebServer that upgrades the request to a WebSocket. Blocking queues
 * collect what the pool hands to its listener, callback and handler, and what the relay side
 * receives. The order of steps matters: the subscription is registered and running is set before
 * connect, and the relay's socket is used only after the REQ frame has arrived, so the frames sent
 * back travel over an open socket. Shutting the server down at the end drives the pool's
 * disconnect path.
 */
package app.norravio

import app.dm.NostrEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

/**
 * The wallet's relay pool against a relay on this machine: the subscription is replayed when the
 * socket opens, EVENT frames reach the listener once per event and subscription (malformed ones
 * never), EOSE and OK reach their handlers, and a dropped socket resets the relay.
 */
class RelayPoolTest {
    private val server = MockWebServer()
    /**
     * SupervisorJob keeps one failing child from cancelling the others; tearDown cancels the whole
     * scope so no coroutine outlives the test.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    @After
    fun tearDown() {
        scope.cancel()
        // Wrapped so that an error from shutting the server down, which the test may already have
        // done, does not hide the test's own result.
        runCatching { server.shutdown() }
    }

    @Test
    fun relayFramesReachTheHandlersOnce() {
        val fromClient = LinkedBlockingQueue<String>()
        val relaySocket = LinkedBlockingQueue<WebSocket>()
        server.enqueue(
            MockResponse().withWebSocketUpgrade(object : WebSocketListener() {
                override fun onOpen(webSocket: WebSocket, response: Response) {
                    relaySocket.add(webSocket)
                }

                override fun onMessage(webSocket: WebSocket, text: String) {
                    fromClient.add(text)
                }
            }),
        )
        // The pool starts with no relays, and this relay is added by hand, so connect reaches only
        // the local server.
        val pool = RelayPool(emptyList(), scope, HttpSession(A4.y_2(), ProbeMode.DIRECT))
        // server.url gives an http URL; replacing the first "http" turns it into ws, and an https
        // URL would become wss.
        val relay = RelayConnection(server.url("/").toString().replaceFirst("http", "ws"))
        pool.relays.add(relay)
        val events = LinkedBlockingQueue<Pair<Any?, Any?>>()
        val eose = LinkedBlockingQueue<Any?>()
        val oks = LinkedBlockingQueue<List<Any?>>()
        // Each hook only queues its arguments, and the boolean from add is returned as the hook's
        // result.
        pool.listener = object : W3.e {
            override fun f(p1: Any?, p2: Any?): Any? = events.add(Pair(p1, p2))
        }
        pool.callback = object : W3.c_2 {
            override fun g(p1: Any?): Any? = eose.add(p1)
        }
        pool.handler = object : functions.ContentFunction3 {
            override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = oks.add(listOf(p1, p2, p3))
        }
        // Registered before connecting: the pool sends the REQ when the socket opens, which makes
        // it the first frame the relay sees.
        pool.subscribe("lz-info", JsonObject(mapOf("kinds" to JsonArray(listOf(JsonPrimitive(13194))))))

        pool.running = true
        pool.connect(relay)
        // awaitConnected is a suspend call, so runBlocking waits up to 10000 ms for it.
        assertTrue(runBlocking { pool.awaitConnected(10000L) })
        assertEquals("""["REQ","lz-info",{"kinds":[13194]}]""", fromClient.poll(10, TimeUnit.SECONDS))

        val ws = relaySocket.poll(10, TimeUnit.SECONDS)!!
        val event = """{"id":"e1","pubkey":"ab","created_at":1700000000,"kind":13194,"tags":[["p","cd",null,"x"]],"content":"pay_invoice get_info","sig":"ff"}"""
        // The same event is sent twice so the test can check that the second copy is dropped.
        ws.send("""["EVENT","lz-info",$event]""")
        ws.send("""["EVENT","lz-info",$event]""")
        ws.send("""["EVENT","lz-info",{"id":"e2","pubkey":"ab","created_at":1,"kind":1,"tags":[],"content":"no sig"}]""")
        ws.send("""["EOSE","lz-info"]""")
        // The OK refers to an event id the test never sent; the handler still gets its three
        // fields.
        ws.send("""["OK","e9",false,"blocked: rate"]""")

        // The OK frame was sent last, so it gets the long wait and the earlier frames get only one
        // second more.
        assertEquals(listOf("e9", false, "blocked: rate"), oks.poll(10, TimeUnit.SECONDS))
        assertEquals("lz-info", eose.poll(1, TimeUnit.SECONDS))
        val (sub, got) = events.poll(1, TimeUnit.SECONDS)!!
        assertEquals("lz-info", sub)
        got as NostrEvent
        // created_at comes back as a Long and kind as an Int, matching the literals.
        assertEquals(listOf("e1", "ab", 1700000000L, 13194, "pay_invoice get_info", "ff"),
            listOf(got.id, got.pubkey, got.createdAt, got.kind, got.content, got.sig))
        // A tag value that is not text is left out.
        assertEquals(listOf(listOf("p", "cd", "x")), got.tags)
        // The repeat and the event without a signature are not delivered.
        assertNull(events.poll(300, TimeUnit.MILLISECONDS))

        // The relay goes away: the failure is recorded and the relay no longer counts.
        server.shutdown()
        val deadline = System.currentTimeMillis() + 10000
        // The close is seen on another thread, so the loop polls every 20 ms for up to 10 s.
        while (!relay.closed && System.currentTimeMillis() < deadline) Thread.sleep(20)
        assertTrue(relay.closed)
        assertTrue(relay.error != null)
        assertEquals(0, pool.countConnected())
        // disconnectAll also clears running.
        pool.disconnectAll()
        assertFalse(pool.running)
    }
}
