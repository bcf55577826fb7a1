/*
 * Static Java methods that pass comparison and clamping calls to the Kotlin standard library, so
 * Java callers get Kotlin's null ordering and bound checks unchanged.
 */
package app.ordering;

/** Stands for kotlin.comparisons.ComparisonsKt and kotlin.ranges.RangesKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class OrderUtils {
    private OrderUtils() {
    }

    // A null sorts before any value and two nulls compare equal, so compareValues(null, 5) is
    // negative.
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }

    public static c4.b_2 until(int from, int to) {
        return I4.d_2.O0(from, to);
    }

    // Throws IllegalArgumentException when minimumValue exceeds maximumValue; coerceIn(15, 0, 10)
    // gives 10.
    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static long coerceIn(long value, long minimumValue, long maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static float coerceIn(float value, float minimumValue, float maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    public static double coerceIn(double value, double minimumValue, double maximumValue) {
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }

    // Needs at least one selector, and a tie on one selector falls through to the next.
    public static java.util.Comparator compareBy(kotlin.jvm.functions.Function1... selectors) {
        return kotlin.comparisons.ComparisonsKt.compareBy(selectors);
    }
}
