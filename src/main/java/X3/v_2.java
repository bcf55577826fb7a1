package X3;

/**
 * Stands for kotlin.jvm.internal.Ref.ObjectRef (R8 name): b is element. R8 merged the Ref classes
 * and passes the number of the one it makes, which this class does not need.
 */
public final class v_2 implements java.io.Serializable {
    public Object b;

    public v_2() {
    }

    public v_2(int kind) {
    }

    @Override
    public String toString() {
        return String.valueOf(b);
    }
}
