/*
 * Strict map lookup forwarded to Kotlin's MapsKt, with the key first.
 */
package app.kotlin.collections;

/** Stands for kotlin.collections.MapsKt. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class MapLookup {
    private MapLookup() {
    }

    // Throws NoSuchElementException for a missing key instead of returning null.
    public static Object getValue(Object key, java.util.Map map) {
        return kotlin.collections.MapsKt.getValue(map, key);
    }
}
