/*
 * Throttles requests with two sliding windows, one counted per key and one shared by all keys, and
 * lets both limits be changed from a JSON string or written back out as JSON. Every public method
 * is synchronized on the instance, so a check and its two records cannot interleave with another
 * call.
 */
package app.dm;

import app.mesh.task.SlidingWindow;
import app.media2.SelectorFunction;

import java.util.Map;

public final class RateLimiter {
    public final int mode;
    public final SlidingWindow globalLimiter;
    public final SlidingWindow perKeyLimiter;

    public RateLimiter(int mode) {
        this.mode = mode;
        // Mode 1 builds a per-key window of 600 with limit 1, and any other mode uses 3600 with
        // limit 10; the global window is 3600 with limit 30 in both cases.
        switch (mode) {
            case 1:
                this.perKeyLimiter = new SlidingWindow(600L, 1);
                this.globalLimiter = new SlidingWindow(3600L, 30);
                return;
            default:
                this.perKeyLimiter = new SlidingWindow(3600L, 10);
                this.globalLimiter = new SlidingWindow(3600L, 30);
                return;
        }
    }

    // The global limiter counts every request under the shared key "*".
    public final synchronized boolean tryAcquire(long now, String key) {
        boolean acquired;
        // A request is admitted only if both counts are below their bounds, and only then is it
        // recorded in both windows, so a refused request is never counted.
        if (this.perKeyLimiter.countRecent(now, key) < 10 && this.globalLimiter.countRecent(now, "*") < 30) {
            this.perKeyLimiter.record(now, key);
            this.globalLimiter.record(now, "*");
            acquired = true;
        } else {
            acquired = false;
        }
        return acquired;
    }

    public final synchronized void applyLimits(String str) {
        x4.y_2 parseObject = (x4.y_2) x4.m_2.of(JsonParsing.parseObject(str));
        // When parsing yields null, the method returns and neither limit is touched.
        if (parseObject == null) {
            return;
        }
        SlidingWindow slidingWindow = this.perKeyLimiter;
        x4.m_2 jsonElement = (x4.m_2) parseObject.get((Object) "p");
        // Key "p" sets the per-key limit and key "g" the global one; a missing key passes null to
        // setLimit.
        slidingWindow.setLimit(jsonElement == null ? null : x4.n_2.k(jsonElement).a());
        SlidingWindow slidingWindow2 = this.globalLimiter;
        x4.m_2 jsonElement2 = (x4.m_2) parseObject.get((Object) "g");
        slidingWindow2.setLimit(jsonElement2 != null ? x4.n_2.k(jsonElement2).a() : null);
    }

    public final synchronized String snapshotJson(long now) {
        // Each window's toJson output is placed under the same keys "p" and "g", then joined with
        // commas between braces into one object string.
        Map mapOf = J3.C_2.f0(new I3.k_2[]{new I3.k_2("p", x4.n_2.c(this.perKeyLimiter.toJson(now))), new I3.k_2("g", x4.n_2.c(this.globalLimiter.toJson(now)))});
        return J3.m_2.F0((Iterable) mapOf.entrySet(), ",", "{", "}", new SelectorFunction(16), 24);
    }
}
