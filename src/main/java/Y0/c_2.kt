@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Y0

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.input.key.KeyEvent
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.type
import androidx.compose.ui.unit.IntOffset
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.Closeable
import kotlin.io.closeFinally
import java.io.InputStream

/**
 * R8 merged into this class okhttp3.WebSocketListener, whose callbacks the relay listeners write
 * under the short names (L onOpen, K onMessage, G onClosing, F onClosed, I onFailure; each bridged
 * from the real one with the socket under the project's names), and several static facades:
 * kotlin.io.CloseableKt (m closeFinally) and ByteStreamsKt (S readBytes), ui-geometry SizeKt (f Size),
 * ui-unit IntOffsetKt (c IntOffset), ui KeyEvent_androidKt (A the event's type) and
 * kotlin.collections (n copyOfRangeToIndexCheck), and the app's camera scanner (e). The other
 * subclasses only call its constructor.
 */
open class c_2(@Suppress("UNUSED_PARAMETER") kind: Int) : WebSocketListener() {
    @Throws(Exception::class)
    open fun L(webSocket: A4.J_2, response: A4.E_2) {
    }

    @Throws(Exception::class)
    open fun K(webSocket: N4.f_2, text: String) {
    }

    open fun G(webSocket: N4.f_2, reason: String) {
    }

    open fun F(webSocket: N4.f_2, reason: String) {
    }

    open fun I(webSocket: N4.f_2, e: Exception) {
    }

    override fun onOpen(webSocket: WebSocket, response: Response) = L(N4.f_2.of(webSocket), A4.E_2(response))

    override fun onMessage(webSocket: WebSocket, text: String) = K(N4.f_2.of(webSocket), text)

    override fun onClosing(webSocket: WebSocket, code: Int, reason: String) = G(N4.f_2.of(webSocket), reason)

    override fun onClosed(webSocket: WebSocket, code: Int, reason: String) = F(N4.f_2.of(webSocket), reason)

    override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) =
        I(N4.f_2.of(webSocket), t as? Exception ?: Exception(t))

    companion object {
        @JvmStatic
        fun m(closeable: Closeable?, cause: Throwable?) = closeable.closeFinally(cause)

        @JvmStatic
        fun f(width: Float, height: Float): Long = Size(width, height).packedValue

        @JvmStatic
        fun c(x: Int, y: Int): Long = IntOffset(x, y).packedValue

        @JvmStatic
        @Suppress("UNUSED_PARAMETER")
        fun S(stream: InputStream, estimatedSize: Int): ByteArray = stream.readBytes()

        /** The type of the key event as the number of its KeyEventType (0 unknown, 1 up, 2 down). */
        @JvmStatic
        fun A(event: android.view.KeyEvent): Int = when (KeyEvent(event).type) {
            KeyEventType.KeyUp -> 1
            KeyEventType.KeyDown -> 2
            else -> 0
        }

        @JvmStatic
        fun n(toIndex: Int, size: Int) = kotlin.collections.copyOfRangeToIndexCheck(toIndex, size)

        /** The camera scanner (CameraScreens.CameraPermissionDialog) as the send dialog's and the mesh's QR scanners call it. */
        @JvmStatic
        fun e(message: String, enabled: Boolean, onResult: W3.c_2, onClose: W3.a_2, composer: v0.o_2, changed: Int) =
            app.camera.CameraScreens.CameraPermissionDialog(message, enabled, onResult, onClose, composer, changed)
    }
}
