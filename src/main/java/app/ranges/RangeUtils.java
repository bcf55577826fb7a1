/*
 * Lower-bound clamps handed to the Kotlin standard library; with no upper bound there is no bound
 * order to check.
 */
package app.ranges;

/** Stands for kotlin.ranges.RangesKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RangeUtils {
    private RangeUtils() {
    }

    public static float coerceAtLeast(float value, float minimumValue) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimumValue);
    }

    // Returns the larger of the two, so coerceAtLeast(-3, 0) gives 0 and coerceAtLeast(7, 0) gives
    // 7.
    public static int coerceAtLeast(int value, int minimumValue) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimumValue);
    }

    public static long coerceAtLeast(long value, long minimumValue) {
        return kotlin.ranges.RangesKt.coerceAtLeast(value, minimumValue);
    }
}
