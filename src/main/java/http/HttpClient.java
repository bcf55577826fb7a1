package http;

import okhttp3.OkHttpClient;
import okhttp3.WebSocketListener;

/**
 * Stands for okhttp3.OkHttpClient (it is one): newCall and newWebSocket take the project's
 * request name and hand its real request on. A4.y_2, the other name of the client, extends it.
 */
public class HttpClient extends OkHttpClient {
    public HttpClient(HttpClientBuilder builder) {
        super(builder.real);
    }

    protected HttpClient() {
        super();
    }

    protected HttpClient(OkHttpClient.Builder builder) {
        super(builder);
    }

    public final E4.j_2 newCall(requests.Request request) {
        return new E4.j_2(newCall(request.real));
    }

    public final N4.f_2 newWebSocket(requests.Request request, WebSocketListener listener) {
        return N4.f_2.of(newWebSocket(request.real, listener));
    }
}
