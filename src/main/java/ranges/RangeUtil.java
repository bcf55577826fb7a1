/*
 * Bounds a value to an inclusive range in four primitive overloads, each handing its arguments
 * unchanged to Kotlin's coerceIn.
 */
package ranges;

/** Stands for kotlin.ranges.RangesKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class RangeUtil {
    private RangeUtil() {
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        // The floating bounds are inclusive as well, so coerceIn(2.5f, 0f, 1f) gives 1.0f, and
        // reversed bounds throw IllegalArgumentException.
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
