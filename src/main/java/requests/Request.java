package requests;

/**
 * Stands for okhttp3.Request (final in OkHttp): {@link #real} is the request, {@link #url} its
 * HttpUrl. c3.p_2 is the same under its short name.
 */
public class Request {
    public final okhttp3.Request real;
    public final http.RequestUrl url;

    public Request(okhttp3.Request real) {
        this.real = real;
        this.url = new http.RequestUrl(real.url());
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
