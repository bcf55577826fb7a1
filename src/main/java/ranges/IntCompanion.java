/*
 * Forwards an int coerceIn call unchanged to Kotlin's coerceIn.
 */
package ranges;

/** Stands for kotlin.ranges.RangesKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IntCompanion {
    private IntCompanion() {
    }

    public static int coerceIn(int value, int minimumValue, int maximumValue) {
        // Equal bounds pin the result, so coerceIn(7, 3, 3) returns 3.
        return kotlin.ranges.RangesKt.coerceIn(value, minimumValue, maximumValue);
    }
}
