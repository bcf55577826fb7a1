package app.collections;

/** Stands for kotlin.collections.EmptySet (see J3.w_2). */
public final class EmptySetValue extends J3.w_2 {
    public static final EmptySetValue INSTANCE = new EmptySetValue();

    private EmptySetValue() {
    }
}
