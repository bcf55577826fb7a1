package app.net

import okhttp3.WebSocket

/**
 * A relay's open socket (RelayConnection.socket): RelayPool sends its REQ/CLOSE frames and
 * WalletManager its requests through [send]; [kind] is the merged class's constructor tag (1).
 */
class RelaySession(@Suppress("UNUSED_PARAMETER") kind: Int, @JvmField val webSocket: WebSocket) {
    /** Queues [text] on the socket; false once the socket is closing or closed. */
    fun send(text: String): Boolean = webSocket.send(text)
}
