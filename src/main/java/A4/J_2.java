package A4;

import okhttp3.WebSocket;

/** Stands for okhttp3.WebSocket; N4.f_2 is the one the client opens. */
public interface J_2 extends WebSocket {
}
