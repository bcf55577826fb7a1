package J3;

/** Stands for kotlin.collections.EmptyList (see J3.u_2). */
public final class EmptyList extends J3.u_2 {
    public static final EmptyList b = new EmptyList();
    public static final EmptyList INSTANCE = b;

    private EmptyList() {
    }
}
