package collections;

/** Stands for kotlin.collections.EmptyMap (see J3.v_2). */
public final class EmptyMap extends J3.v_2 {
    public static final EmptyMap INSTANCE = new EmptyMap();

    private EmptyMap() {
    }
}
