/*
 * Static forwarders for building maps and for adding to or removing from maps, lists and sets.
 * Each call returns a new object and leaves its input unchanged. toMap, mapOf and the pair
 * overload of plus hand on to J3.C_2.
 */
package app.collections;

/** Stands for kotlin.collections.MapsKt; the pairs are taken under the project's names (I3.k_2). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapsKt {
    private MapsKt() {
    }

    public static java.util.Map toMap(Iterable pairs) {
        return J3.C_2.n0(pairs);
    }

    // Returns a new map without any of the listed keys.
    public static java.util.Map minus(java.util.Map map, Iterable keys) {
        return kotlin.collections.MapsKt.minus(map, keys);
    }

    // Takes the key first. Removing a key that is absent gives a copy with the same entries.
    public static java.util.Map minus(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.minus(map, key);
    }

    public static java.util.Map mapOf(Object[] pairs) {
        return J3.C_2.f0(pairs);
    }

    public static java.util.List plus(java.util.Collection collection, Iterable elements) {
        // The new list holds the collection's elements, then the given elements.
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    // Java picks the Iterable overload when the argument's static type is Iterable. A list passed
    // that way is spread out, not added as one element.
    public static java.util.List plus(java.util.Collection collection, Object element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    public static java.util.Map plus(java.util.Map map, I3.k_2 pair) {
        return J3.C_2.k0(map, pair);
    }

    public static java.util.LinkedHashMap plus(java.util.Map map, java.util.Map other) {
        // On a key both maps share, the value from other replaces the one from map.
        return (java.util.LinkedHashMap) kotlin.collections.MapsKt.plus(map, other);
    }

    public static java.util.Set plus(java.util.Set set, Object element) {
        // The result keeps insertion order. Adding an element already present leaves the contents
        // unchanged.
        return kotlin.collections.SetsKt.plus(set, element);
    }
}
