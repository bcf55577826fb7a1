package http;

import java.io.Closeable;

/**
 * Stands for okhttp3.Response (final in OkHttp): body, code and request are its properties,
 * isSuccessful and close hand on. Its other names (HttpResponse, A4.E_2, app.http.Response,
 * app.common.Response) are this class or interfaces it has.
 */
public class Response implements Closeable, app.http.Response, app.common.Response {
    public final okhttp3.Response real;
    public final ResponseBody body;
    public final int code;
    public final requests.Request request;

    public Response(okhttp3.Response real) {
        this.real = real;
        this.body = A4.G_2.of(real.body());
        this.code = real.code();
        this.request = new requests.Request(real.request());
    }

    public final boolean isSuccessful() {
        return real.isSuccessful();
    }

    @Override
    public void close() {
        real.close();
    }
}
