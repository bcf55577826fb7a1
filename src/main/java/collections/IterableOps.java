/*
 * Forwards two iterable operations to their Kotlin helpers, passing each argument through
 * unchanged.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class IterableOps {
    private IterableOps() {
    }

    public static String joinToString(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return J3.m_2.F0(iterable, separator, prefix, postfix, transform, mask);
    }

    // Null both for an empty iterable and for one whose first element is null.
    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }
}
