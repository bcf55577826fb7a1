/*
 * Forwards float rounding and fixed-list building to Kotlin's math and collection functions.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt and kotlin.math.MathKt (roundFloatToInt is roundToInt). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CommonUtils {
    private CommonUtils() {
    }

    // Halves round up, so 2.5f gives 3 and -2.5f gives -2; NaN throws.
    public static int roundFloatToInt(float value) {
        return kotlin.math.MathKt.roundToInt(value);
    }

    public static java.util.List listOf(Object[] elements) {
        return kotlin.collections.CollectionsKt.listOf(elements);
    }
}
