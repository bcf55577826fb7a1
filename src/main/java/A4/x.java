package A4;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Stands for okhttp3.OkHttpClient.Builder: a callTimeout, b connectTimeout, d pingInterval,
 * f readTimeout. The files write three of its fields themselves (h followRedirects,
 * i followSslRedirects, z writeTimeout in milliseconds); {@link #real()} hands them on.
 */
public final class x {
    private final OkHttpClient.Builder real;
    public boolean h;
    public boolean i;
    public int z;

    public x() {
        this(new OkHttpClient.Builder());
    }

    x(OkHttpClient.Builder real) {
        this.real = real;
        this.h = real.getFollowRedirects$okhttp();
        this.i = real.getFollowSslRedirects$okhttp();
        this.z = real.getWriteTimeout$okhttp();
    }

    public final void a(long timeout, TimeUnit unit) {
        real.callTimeout(timeout, unit);
    }

    public final void b(long timeout, TimeUnit unit) {
        real.connectTimeout(timeout, unit);
    }

    public final void d(long interval, TimeUnit unit) {
        real.pingInterval(interval, unit);
    }

    public final void f(long timeout, TimeUnit unit) {
        real.readTimeout(timeout, unit);
    }

    /** The real builder with the fields the files wrote. */
    public final OkHttpClient.Builder real() {
        return real.followRedirects(h).followSslRedirects(i).writeTimeout(z, TimeUnit.MILLISECONDS);
    }
}
