/*
 * Offers null-safe equality and a parameter null check through Kotlin's Intrinsics; equal and
 * areEqual give the same result.
 */
package checks;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics; the checks take the name first. */
public final class Checks {
    private Checks() {
    }

    public static boolean equal(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNull(String name, Object value) {
        // The arguments are swapped into the library's value-then-name order; a null value throws,
        // naming the parameter.
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
