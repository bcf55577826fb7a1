package collections;

/** Stands for kotlin.collections.EmptyList (see J3.u_2). */
public final class EmptyList extends J3.u_2 {
    public static final EmptyList INSTANCE = new EmptyList();

    private EmptyList() {
    }
}
