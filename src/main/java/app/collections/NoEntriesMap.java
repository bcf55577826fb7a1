package app.collections;

/** Stands for kotlin.collections.EmptyMap (see J3.v_2). */
public final class NoEntriesMap extends J3.v_2 {
    public static final NoEntriesMap INSTANCE = new NoEntriesMap();

    private NoEntriesMap() {
    }
}
