package B4

import app.tor.TorManager
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import org.json.JSONArray
import java.util.concurrent.TimeUnit

/**
 * The one-shot relay connection EventPublisher.sendEvent opens (kind 1): d(url, frame, onOk,
 * onClosed) dials the relay (through Tor when it is on), sends the frame once the socket is open,
 * hands each ["OK", id, accepted, message] reply to onOk and tells onClosed when the socket fails
 * or closes. It returns the handle that closes the socket.
 */
class a_2(private val kind: Int) {
    fun d(url: String, frame: String, onOk: (String, Boolean, String) -> Unit, onClosed: () -> Unit): () -> Unit {
        val client = TorManager.clientFor(base, "publish")
        val socket = client.newWebSocket(Request.Builder().url(url).build(), object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                webSocket.send(frame)
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                val reply = runCatching { JSONArray(text) }.getOrNull() ?: return
                if (reply.length() >= 3 && reply.optString(0) == "OK") {
                    onOk(reply.optString(1), reply.optBoolean(2, false), reply.optString(3, ""))
                }
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) = onClosed()

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = onClosed()
        })
        return { socket.close(1000, null) }
    }

    companion object {
        private val base: OkHttpClient = OkHttpClient.Builder().readTimeout(0L, TimeUnit.MILLISECONDS).build()
    }
}
