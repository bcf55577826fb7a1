package X3;

/**
 * Stands for kotlin.jvm.internal.Ref.FloatRef (R8 name): b is element. The real class keeps it in a
 * field named element, so this one stays the project's.
 */
public final class s_2 implements java.io.Serializable {
    public float b;

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
