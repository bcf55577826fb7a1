package http;

/** Stands for okhttp3.WebSocket; N4.f_2 (through app.websocket.RealWebSocket) is the one opened. */
public interface WebSocket extends okhttp3.WebSocket {
}
