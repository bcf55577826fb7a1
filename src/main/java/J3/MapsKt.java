/*
 * Static entry points over Kotlin's map, set and list operators. Members that take a pair go
 * through J3.C_2, which turns I3.k_2 pairs into kotlin.Pair; the rest call the Kotlin library
 * directly. Each plus and minus returns a new collection and leaves its inputs unchanged.
 */
package J3;

/** Stands for kotlin.collections.MapsKt; g0 and k0 are the R8 names of J3.C_2. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapsKt {
    private MapsKt() {
    }

    // The key comes first and the map second, as in J3.C_2.g0.
    public static java.util.Map g0(Object key, java.util.Map map) {
        return J3.C_2.g0(key, map);
    }

    // Returns a new list with the elements of collection followed by the new ones.
    public static java.util.List plus(java.util.Collection collection, Iterable elements) {
        return kotlin.collections.CollectionsKt.plus(collection, elements);
    }

    public static java.util.List plus(java.util.Collection collection, Object element) {
        return kotlin.collections.CollectionsKt.plus(collection, element);
    }

    // When the pair's key is already in map, the result carries the pair's value for it.
    public static java.util.Map plus(java.util.Map map, I3.k_2 pair) {
        return J3.C_2.k0(map, pair);
    }

    // An entry in other replaces the entry in map that has the same key.
    public static java.util.Map plus(java.util.Map map, java.util.Map other) {
        return kotlin.collections.MapsKt.plus(map, other);
    }

    public static java.util.Set plus(java.util.Set set, Object element) {
        return kotlin.collections.SetsKt.plus(set, element);
    }

    public static java.util.Map minus(java.util.Map map, Iterable keys) {
        return kotlin.collections.MapsKt.minus(map, keys);
    }

    // The key comes first here too. An absent key just gives a new map with the same entries.
    public static java.util.Map minus(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.minus(map, key);
    }

    public static java.util.Map mapOf(Object[] pairs) {
        return J3.C_2.f0(pairs);
    }

    public static java.util.Map toMap(Iterable pairs) {
        return J3.C_2.n0(pairs);
    }

    public static java.util.Map emptyMap() {
        return kotlin.collections.MapsKt.emptyMap();
    }

    public static java.util.Map k0(java.util.Map map, Object pair) {
        return J3.C_2.k0(map, pair);
    }

    public static java.util.List toList(Iterable iterable) {
        return kotlin.collections.CollectionsKt.toList(iterable);
    }

    // Unlike toList(Iterable) above, this one turns each entry into an I3.k_2 pair, through
    // J3.C_2.m0.
    public static java.util.List toList(java.util.Map map) {
        return J3.C_2.m0(map);
    }

    public static java.util.Map toMutableMap(java.util.Map map) {
        return kotlin.collections.MapsKt.toMutableMap(map);
    }

    // Throws NoSuchElementException when the key is absent, rather than returning null.
    public static Object getValue(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }

    // Gives a HashMap capacity that holds expectedSize entries without a resize: 12 gives 12 /
    // 0.75 + 1 = 17.
    public static int mapCapacity(int expectedSize) {
        return kotlin.collections.MapsKt.mapCapacity(expectedSize);
    }

    // Orders the entries by the keys' natural order, so every key must be Comparable.
    public static java.util.SortedMap toSortedMap(java.util.Map map) {
        return kotlin.collections.MapsKt.toSortedMap(map);
    }
}
