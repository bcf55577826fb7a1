package app.dm

import app.crypto.RatchetCrypto
import app.crypto.RatchetHeader
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

/**
 * A second identity: its own key, publishing gift-wrapped DMs through the relay stand-in with the
 * app's GiftWrap and its ratchet (DmStore's session and message steps, RatchetCrypto), its session
 * with the app held in memory.
 */
class Peer {
    val secret: ByteArray = RatchetCrypto.generateKeyPair().privateKey
    val pubkey: String = RatchetCrypto.keyPairFromSecret(secret).publicKey
    private var session: Session? = null

    /** Opens a session with [appKey] on the app's published prekey event. */
    fun openSession(appKey: String, prekeyEvent: NostrEvent) {
        val now = System.currentTimeMillis() / 1000
        val prekey = DmStore.parsePrekeyEvent(prekeyEvent, now) ?: throw AssertionError("not a prekey event: " + prekeyEvent.tags)
        session = DmStore.newSession(RatchetCrypto.keyPairFromSecret(secret), appKey, prekey.signingKey, now, prekey.kem)
    }

    /** [text] sealed under the session, gift-wrapped to [appKey]: the wrap for the app. */
    fun seal(appKey: String, text: String): NostrEvent {
        val nonce = ByteArray(32).also { RatchetCrypto.random.nextBytes(it) }
        val sealed = DmStore.encryptMessage(session!!, text, nonce)
        @Suppress("UNCHECKED_CAST")
        val tags = DmStore.buildPlaceholderTags(sealed.b as Header) as List<List<String>>
        return GiftWrap.createGiftWraps(sealed.n as String, appKey, secret, System.currentTimeMillis() / 1000, emptyList(), tags, 14)!!.left
    }

    /** The text of a wrap addressed to this peer, opened with its session (null if it can't be opened). */
    fun open(wrap: NostrEvent): String? {
        val rumor = GiftWrap.openRumor(wrap, secret, GiftWrap.getKinds()) ?: return null
        @Suppress("UNCHECKED_CAST")
        val header = DmStore.findHeaderTag(rumor.tags as List<Any?>) ?: return null
        return RatchetCrypto.decryptMessage(session!!.state, RatchetHeader(header.dhKey, header.prevNum, header.msgNum), rumor.content,
            NewKeyPairRef(0, RatchetCrypto.INSTANCE, RatchetCrypto::class.java, "newKeyPair", "", 0, 0))
    }

    /** Publishes [event] on the relay at [url]; true once the relay took it. */
    fun publish(url: String, event: NostrEvent): Boolean {
        val ok = CompletableFuture<Boolean>()
        val socket = OkHttpClient().newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(JSONArray().put("EVENT").put(ChatViewModel.toJson(event)).toString())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val frame = JSONArray(text)
                if (frame.optString(0) == "OK") ok.complete(frame.optBoolean(2))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                ok.completeExceptionally(t)
            }
        })
        try {
            return ok.get(20, TimeUnit.SECONDS)
        } finally {
            socket.close(1000, null)
        }
    }
}
