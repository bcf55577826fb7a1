/*
 * Static entry points over Kotlin's collection functions, under plain names and under short names.
 * The short-named members hand their work to J3.m_2, and the rest call
 * kotlin.collections.CollectionsKt directly. Some of them take the count before the collection, so
 * the argument order has to be checked at each call.
 */
package J3;

/** Stands for kotlin.collections.CollectionsKt under its long and its R8 member names (see J3.m_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CollectionsKt {
    private CollectionsKt() {
    }

    public static java.util.List take(Iterable iterable, int n) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    // Same as take above, with the count first. Both keep the first n elements, and a negative n
    // throws IllegalArgumentException.
    public static java.util.List take(int n, Iterable iterable) {
        return kotlin.collections.CollectionsKt.take(iterable, n);
    }

    public static java.util.Set toSet(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toSet(iterable);
    }

    // Throws NoSuchElementException on an empty iterable; firstOrNull below returns null instead.
    public static Object first(Iterable iterable) {
        return kotlin.collections.CollectionsKt.first(iterable);
    }

    public static Object H0(java.util.List list) {
        return J3.m_2.H0(list);
    }

    public static java.util.List Y0(int n, java.util.List list) {
        return J3.m_2.Y0(n, list);
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static Object firstOrNull(Iterable iterable) {
        return kotlin.collections.CollectionsKt.firstOrNull(iterable);
    }

    // mask is passed on unchanged to J3.m_2 together with the other arguments.
    public static String F0(Iterable iterable, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int mask) {
        return J3.m_2.F0(iterable, separator, prefix, postfix, transform, mask);
    }

    public static java.util.List u0(int n, Iterable iterable) {
        return J3.m_2.u0(n, iterable);
    }

    public static java.util.List d1(Iterable iterable) {
        return J3.m_2.d1(iterable);
    }

    // This one goes to dropLast rather than J3.m_2: [a, b, c] with n 1 gives [a, b], and an n
    // larger than the size gives an empty list.
    public static java.util.List v0(int n, java.util.List list) {
        return kotlin.collections.CollectionsKt.dropLast(list, n);
    }

    public static java.util.Set i1(Iterable iterable) {
        return J3.m_2.i1(iterable);
    }

    public static java.util.List Q0(java.util.Collection collection, Object element) {
        return J3.m_2.Q0(collection, element);
    }
}
