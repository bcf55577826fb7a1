package http;

import okhttp3.Request;

/** Stands for okhttp3.Request.Builder: url, header, get and build hand on to the real builder. */
public class RequestBuilder {
    private final Request.Builder real = new Request.Builder();

    public RequestBuilder(int unused) {
    }

    public final void url(String url) {
        real.url(url);
    }

    public final void header(String name, String value) {
        real.header(name, value);
    }

    public final void get() {
        real.get();
    }

    public final requests.Request build() {
        return new requests.Request(real.build());
    }
}
