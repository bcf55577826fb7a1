package http;

import okhttp3.MediaType;

/**
 * Stands for okhttp3.ResponseBody (it is one, around the real body); source() is the real
 * source under the project's name io.BufferedSource.
 */
public abstract class ResponseBody extends okhttp3.ResponseBody {
    public final okhttp3.ResponseBody real;

    protected ResponseBody(okhttp3.ResponseBody real) {
        this.real = real;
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
    public io.BufferedSource source() {
        return io.BufferedSource.of(real.source());
    }
}
