package c3;

import okhttp3.Request;

/**
 * Stands for okhttp3.Request (final in OkHttp), as requests.Request does: the files hold it
 * between A4.A_2.k() (build) and A4.y_2.b/c (newCall, newWebSocket), which hand {@link #real} on.
 */
public final class p_2 extends requests.Request {
    public p_2(Request real) {
        super(real);
    }
}
