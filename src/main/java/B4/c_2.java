package B4;

import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;

/** Stands for okhttp3.internal.Util: b(name, duration, unit) is checkDuration. */
public final class c_2 {
    private c_2() {}

    public static int b(String name, long duration, TimeUnit unit) {
        return Util.checkDuration(name, duration, unit);
    }
}
