package app.websocket;

/**
 * Stands for okhttp3.internal.ws.RealWebSocket, under all the names the files give a web socket;
 * N4.f_2 is the one the client opens. {@link #call} is the socket's call: cancelling it is
 * RealWebSocket.cancel, which cancels that call.
 */
public abstract class RealWebSocket implements A4.J_2, http.WebSocket, app.http.WebSocket,
        websocket.WebSocketImpl {
    public final app.connection.RealCall call = this::cancel;
}
