package A4;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;

/** Stands for okhttp3.ResponseBody (it is one, around the real body): g() is string, f() source. */
public final class G_2 extends ResponseBody {
    public final ResponseBody real;

    public G_2(ResponseBody real) {
        this.real = real;
    }

    public static G_2 of(ResponseBody real) {
        return real == null || real instanceof G_2 ? (G_2) real : new G_2(real);
    }

    @Override
    public MediaType contentType() {
        return real.contentType();
    }

    @Override
    public long contentLength() {
        return real.contentLength();
    }

    @Override
    public BufferedSource source() {
        return real.source();
    }

    public final io.BufferedSource f() {
        return io.BufferedSource.of(source());
    }

    public final String g() {
        try {
            return string();
        } catch (java.io.IOException e) {
            throw E4.j_2.unchecked(e);
        }
    }
}
