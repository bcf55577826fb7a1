package websocket;

/** Stands for okhttp3.internal.ws.RealWebSocket, as app.websocket.RealWebSocket does. */
public interface WebSocketImpl extends okhttp3.WebSocket {
}
