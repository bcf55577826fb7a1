package A4;

import java.io.Closeable;

import okhttp3.Response;

/** Stands for okhttp3.Response: E is the body, B the code, d() isSuccessful, a(r, name) header. */
public final class E_2 implements Closeable {
    public final Response real;
    public final G_2 E;
    public final int B;

    public E_2(Response real) {
        this.real = real;
        this.E = G_2.of(real.body());
        this.B = real.code();
    }

    public static String a(E_2 response, String name) {
        return response.real.header(name);
    }

    public final boolean d() {
        return real.isSuccessful();
    }

    @Override
    public void close() {
        real.close();
    }
}
