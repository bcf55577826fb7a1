package helpers;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stands for kotlin.ranges.RangesKt. */
public final class RangeUtils {
    private RangeUtils() {
    }

    /** start until end as the project's range (c4.IntRange), whose iterator keeps hasNext as a field (CrashReport reads it). */
    public static c4.IntRange until(int start, int end) {
        IntRange real = RangesKt.until(start, end);
        return new c4.IntRange(real.getFirst(), real.getLast(), 1);
    }
}
