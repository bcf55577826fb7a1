package http;

import okhttp3.HttpUrl;

/** Stands for okhttp3.HttpUrl (final in OkHttp): isHttps is its property of that name. */
public final class RequestUrl {
    public final HttpUrl real;
    public final boolean isHttps;

    public RequestUrl(HttpUrl real) {
        this.real = real;
        this.isHttps = real.isHttps();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
