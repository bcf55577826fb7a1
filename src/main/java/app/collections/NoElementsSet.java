package app.collections;

/** Stands for kotlin.collections.EmptySet (see J3.w_2). */
public final class NoElementsSet extends J3.w_2 {
    public static final NoElementsSet INSTANCE = new NoElementsSet();

    private NoElementsSet() {
    }
}
