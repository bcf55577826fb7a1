package A4;

import okhttp3.OkHttpClient;
import okhttp3.WebSocketListener;

/**
 * Stands for okhttp3.OkHttpClient (it is one): a() is newBuilder, b(request) newCall,
 * c(request, listener) newWebSocket. It extends http.HttpClient, the client's other name.
 */
public class y_2 extends http.HttpClient {
    public y_2() {
        super();
    }

    public y_2(x builder) {
        super(builder.real());
    }

    /** A client from the real builder (what OkHttpClient.Builder.build makes). */
    public y_2(OkHttpClient.Builder builder) {
        super(builder);
    }

    public final x a() {
        return new x(newBuilder());
    }

    public final E4.j_2 b(c3.p_2 request) {
        return new E4.j_2(newCall(request.real));
    }

    public final N4.f_2 c(c3.p_2 request, WebSocketListener listener) {
        return N4.f_2.of(newWebSocket(request.real, listener));
    }
}
