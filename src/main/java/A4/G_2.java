package A4;

import okhttp3.ResponseBody;

/**
 * Stands for okhttp3.ResponseBody (it is one, around the real body, as http.ResponseBody):
 * g() is string, f() source.
 */
public final class G_2 extends http.ResponseBody {
    public G_2(ResponseBody real) {
        super(real);
    }

    public static G_2 of(ResponseBody real) {
        return real == null || real instanceof G_2 ? (G_2) real : new G_2(real);
    }

    public final io.BufferedSource f() {
        return source();
    }

    public final String g() {
        try {
            return string();
        } catch (java.io.IOException e) {
            throw E4.j_2.unchecked(e);
        }
    }
}
