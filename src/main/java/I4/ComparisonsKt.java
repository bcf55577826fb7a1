/*
 * Passes straight through to Kotlin's compareValues, where null sorts before any non-null value.
 */
package I4;

/** Stands for kotlin.comparisons.ComparisonsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ComparisonsKt {
    private ComparisonsKt() {
    }

    public static int compareValues(Comparable a, Comparable b) {
        return kotlin.comparisons.ComparisonsKt.compareValues(a, b);
    }
}
