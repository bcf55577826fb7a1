/*
 * Compares two references through Kotlin's null-safe equality.
 */
package runtime;

import kotlin.jvm.internal.Intrinsics;

/** Stands for kotlin.jvm.internal.Intrinsics.areEqual (null-safe equals). */
public final class Equality {
    private Equality() {
    }

    public static boolean equal(Object a, Object b) {
        // Two nulls are equal, but one null against a value is not.
        return Intrinsics.areEqual(a, b);
    }
}
