package N4;

import java.util.Map;
import java.util.WeakHashMap;

import okhttp3.Request;
import okhttp3.WebSocket;
import okio.ByteString;

/**
 * Stands for okhttp3.internal.ws.RealWebSocket: g(text) is send, b(code, reason) close. One name
 * per real socket ({@link #of}), so the listener sees the socket the client handed out. Its other
 * names are the interfaces of app.websocket.RealWebSocket.
 */
public final class f_2 extends app.websocket.RealWebSocket {
    private static final Map<WebSocket, f_2> NAMES = new WeakHashMap<>();
    public final WebSocket real;

    private f_2(WebSocket real) {
        this.real = real;
    }

    public static f_2 of(WebSocket real) {
        if (real == null || real instanceof f_2) {
            return (f_2) real;
        }
        synchronized (NAMES) {
            return NAMES.computeIfAbsent(real, f_2::new);
        }
    }

    public final boolean g(String text) {
        return real.send(text);
    }

    public final boolean b(int code, String reason) {
        return real.close(code, reason);
    }

    @Override
    public Request request() {
        return real.request();
    }

    @Override
    public long queueSize() {
        return real.queueSize();
    }

    @Override
    public boolean send(String text) {
        return real.send(text);
    }

    @Override
    public boolean send(ByteString bytes) {
        return real.send(bytes);
    }

    @Override
    public boolean close(int code, String reason) {
        return real.close(code, reason);
    }

    @Override
    public void cancel() {
        real.cancel();
    }
}
