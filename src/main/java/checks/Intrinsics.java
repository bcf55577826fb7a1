/*
 * Forwards Kotlin's null checks and equality, swapping each name-first call into the library's
 * value-first order. checkNotNullParameter, checkParameterNotNull and f run the same parameter
 * check, and areEqual and a give the same equality.
 */
package checks;

/** Stands for kotlin.jvm.internal.Intrinsics; the checks take the name first. */
public final class Intrinsics {
    private Intrinsics() {
    }

    public static void checkNotNullParameter(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void checkParameterNotNull(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static void f(String name, Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        // Null-safe: two nulls are equal, otherwise first.equals(second) decides.
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullExpressionValue(String expression, Object value) {
        // Throws when value is null, with the expression text in the message.
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(value, expression);
    }

    public static void checkNotNull(Object value) {
        kotlin.jvm.internal.Intrinsics.checkNotNull(value);
    }

    public static boolean a(Object first, Object second) {
        return kotlin.jvm.internal.Intrinsics.areEqual(first, second);
    }
}
