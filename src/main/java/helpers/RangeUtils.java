/*
 * Builds half-open Kotlin ranges for Java: until(2, 5) holds 2, 3 and 4.
 */
package helpers;

import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;

/** Stands for kotlin.ranges.RangesKt. */
public final class RangeUtils {
    private RangeUtils() {
    }

    public static IntRange until(int start, int end) {
        return RangesKt.until(start, end);
    }
}
