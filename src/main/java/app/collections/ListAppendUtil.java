/*
 * Tests a list with a Kotlin predicate and reports whether any element passes.
 */
package app.collections;

/** Stands for kotlin.collections.CollectionsKt: anyMatch is any(predicate). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListAppendUtil {
    private ListAppendUtil() {
    }

    public static boolean anyMatch(java.util.List list, kotlin.jvm.functions.Function1 predicate) {
        for (Object element : list) {
            // The predicate's result is cast to Boolean and unboxed, so null or a non-Boolean
            // result throws.
            if ((Boolean) predicate.invoke(element)) {
                // Stops at the first match. An empty list goes straight to false.
                return true;
            }
        }
        return false;
    }
}
