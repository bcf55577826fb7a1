package A4;

import okhttp3.Response;

/**
 * Stands for okhttp3.Response (http.Response is its readable name, which it is): E is the body,
 * B the code, d() isSuccessful, a(r, name) header.
 */
public final class E_2 extends http.HttpResponse {
    public final G_2 E;
    public final int B;

    public E_2(Response real) {
        super(real);
        this.E = (G_2) body;
        this.B = code;
    }

    public static String a(E_2 response, String name) {
        return response.real.header(name);
    }

    public final boolean d() {
        return isSuccessful();
    }
}
