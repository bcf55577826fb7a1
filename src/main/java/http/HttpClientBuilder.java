package http;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/** Stands for okhttp3.OkHttpClient.Builder: connectTimeout and readTimeout hand on to it. */
public final class HttpClientBuilder {
    public final OkHttpClient.Builder real = new OkHttpClient.Builder();

    public final void connectTimeout(long timeout, TimeUnit unit) {
        real.connectTimeout(timeout, unit);
    }

    public final void readTimeout(long timeout, TimeUnit unit) {
        real.readTimeout(timeout, unit);
    }
}
