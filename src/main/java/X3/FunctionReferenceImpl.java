package X3;

/** Stands for kotlin.jvm.internal.FunctionReferenceImpl (see X3.h_2). */
public abstract class FunctionReferenceImpl extends X3.h_2 {
    public FunctionReferenceImpl(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
