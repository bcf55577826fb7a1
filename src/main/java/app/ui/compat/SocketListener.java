package app.ui.compat;

import app.websocket.RealWebSocket;

/**
 * Stands for okhttp3.WebSocketListener, the same base as Y0.c_2, under the callback names the relay
 * listener writes: handleResponse is onOpen, parseResponse onMessage, onSendStart onClosing and
 * onSendError onFailure. Each is bridged from Y0.c_2's, which the real listener calls.
 */
public abstract class SocketListener extends Y0.c_2 {
    public SocketListener(int kind) {
        super(kind);
    }

    public void handleResponse(app.http.WebSocket socket, app.http.Response response) {
    }

    public void parseResponse(RealWebSocket socket, String message) {
    }

    public void onSendStart(RealWebSocket socket, String reason) {
    }

    public void onSendError(RealWebSocket socket, Exception error) {
    }

    @Override
    public final void L(A4.J_2 webSocket, A4.E_2 response) {
        handleResponse((app.http.WebSocket) webSocket, response);
    }

    @Override
    public final void K(N4.f_2 webSocket, String text) {
        parseResponse(webSocket, text);
    }

    @Override
    public final void G(N4.f_2 webSocket, String reason) {
        onSendStart(webSocket, reason);
    }

    @Override
    public final void I(N4.f_2 webSocket, Exception e) {
        onSendError(webSocket, e);
    }
}
