/*
 * Compares two possibly-null Comparables through Kotlin's compareValues.
 */
package app.compare;

/** Stands for kotlin.comparisons.ComparisonsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class Comparisons {
    private Comparisons() {
    }

    // Null sorts before any non-null value, and two nulls compare as 0.
    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
