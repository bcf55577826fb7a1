/*
 * Turns an iterable or a map into a List through two forwarding calls.
 */
package collections;

/** Stands for kotlin.collections.CollectionsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ListTools {
    private ListTools() {
    }

    // An empty iterable gives an empty list.
    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    public static java.util.List toList(java.util.Map map) {
        return J3.C_2.m0(map);
    }
}
