/*
 * Static plus operators for lists and maps as well as sets; each one returns a new collection and
 * leaves its inputs unchanged.
 */
package J3;

/** Stands for kotlin.collections.SetsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class SetUtil {
    private SetUtil() {
    }

    public static java.util.List plus(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static java.util.List plus(java.util.Collection collection, Object element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    // The I3.k_2 pair is converted to a kotlin.Pair by J3.C_2.k0.
    public static java.util.Map plus(java.util.Map map, I3.k_2 pair) {
        return J3.C_2.k0(map, pair);
    }

    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    /** A set plus one element is a LinkedHashSet, the type the files keep it as. */
    public static java.util.LinkedHashSet plus(java.util.Set set, Object element) {
        // The cast holds because Kotlin builds a LinkedHashSet here, which keeps the order of set
        // and puts the new element last; an element that is already present is not added twice.
        return (java.util.LinkedHashSet) kotlin.collections.SetsKt.plus(set, element);
    }
}
