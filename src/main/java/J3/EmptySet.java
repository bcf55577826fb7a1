package J3;

/** Stands for kotlin.collections.EmptySet (see J3.w_2). */
public final class EmptySet extends J3.w_2 {
    public static final EmptySet b = new EmptySet();
    public static final EmptySet INSTANCE = b;

    private EmptySet() {
    }
}
