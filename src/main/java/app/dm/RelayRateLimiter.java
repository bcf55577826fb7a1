/*
 * Rate-limits calls per relay with a token bucket that refills 2 tokens per second up to 600,
 * keeping one entry per relay in a map guarded by the synchronized method.
 */
package app.dm;

import java.util.HashMap;

public final class RelayRateLimiter {
    public final double refillPerSecond = 2.0;
    public final double capacity = 600.0;
    public final HashMap buckets = new HashMap();

    public final synchronized boolean tryAcquire(long nowMs, String relay) {
        X3.j_2.f("relay", relay);
        I3.k_2 bucket = (I3.k_2) this.buckets.get(relay);
        // A relay with no entry starts full, so its first call succeeds.
        if (bucket == null) {
            Double full = Double.valueOf(this.capacity);
            Long stamp = Long.valueOf(nowMs);
            bucket = new I3.k_2(full, stamp);
        }
        double tokens = ((Number) bucket.b).doubleValue();
        long lastRefill = ((Number) bucket.n).longValue();
        double rate = this.refillPerSecond;
        double max = this.capacity;
        long floor = 0;
        // If I4.d_2.t yields 1500 for the elapsed milliseconds and 0.5 tokens remain, then 1.5 s ×
        // 2 + 0.5 = 3.5, so the call passes and 2.5 is stored.
        double min = Math.min(max, I4.d_2.t(nowMs - lastRefill, floor) / 1000.0d * rate + tokens);
        if (min < 1.0d) {
            HashMap emptyBuckets = this.buckets;
            Double remaining = Double.valueOf(min);
            Long stamp = Long.valueOf(nowMs);
            emptyBuckets.put(relay, new I3.k_2(remaining, stamp));
            return false;
        }
        HashMap fullBuckets = this.buckets;
        Double remaining = min - 1.0d;
        Long stamp = Long.valueOf(nowMs);
        fullBuckets.put(relay, new I3.k_2(remaining, stamp));
        return true;
    }
}
