package A4;

import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Stands for okhttp3.Request.Builder: M(url) is url, y(name, value) header, f(name, value)
 * addHeader, r() get, B(body) post, k() build.
 */
public final class A_2 {
    private final Request.Builder real = new Request.Builder();

    public A_2(int unused) {
    }

    public final void M(String url) {
        real.url(url);
    }

    public final void y(String name, String value) {
        real.header(name, value);
    }

    public final void f(String name, String value) {
        real.addHeader(name, value);
    }

    public final void r() {
        real.get();
    }

    public final void B(RequestBody body) {
        real.post(body);
    }

    public final c3.p_2 k() {
        return new c3.p_2(real.build());
    }
}
