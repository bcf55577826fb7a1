/*
 * Clamps a number into an inclusive range in four overloads (int, long, float, double), each
 * passing value, minimum and maximum in the same order to Kotlin's coerceIn.
 */
package ranges;

/** Stands for kotlin.ranges.RangesKt: clamp is coerceIn. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ContextDataProvider {
    private ContextDataProvider() {
    }

    public static int clamp(int value, int minimumValue, int maximumValue) {
        // For example, clamp(15, 0, 10) gives 10 and clamp(-3, 0, 10) gives 0, while clamp(5, 10,
        // 0) throws IllegalArgumentException because the minimum exceeds the maximum.
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long clamp(long value, long minimumValue, long maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static float clamp(float value, float minimumValue, float maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static double clamp(double value, double minimumValue, double maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
