package X3;

import kotlin.jvm.internal.FunctionReferenceImpl;

/**
 * Stands for kotlin.jvm.internal.FunctionReferenceImpl (R8 name), the base of the function
 * reference classes; n is the bound receiver. Its subclasses implement the project's function
 * types, whose kotlin.Function arguments clash with the raw ones of the real class, so this class
 * holds a real reference and hands equals, hashCode and toString on to it.
 */
public abstract class h_2 {
    public final Object n;
    private final FunctionReferenceImpl real;

    public h_2(int arity, Class owner, String name, String signature, int flags) {
        this.n = kotlin.jvm.internal.CallableReference.NO_RECEIVER;
        this.real = new FunctionReferenceImpl(arity, owner, name, signature, flags);
    }

    public h_2(int arity, int flags, Class owner, Object receiver, String name, String signature) {
        this.n = receiver;
        this.real = new FunctionReferenceImpl(arity, receiver, owner, name, signature, flags);
    }

    @Override
    public boolean equals(Object other) {
        return other == this || other instanceof h_2 && real.equals(((h_2) other).real);
    }

    @Override
    public int hashCode() {
        return real.hashCode();
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
