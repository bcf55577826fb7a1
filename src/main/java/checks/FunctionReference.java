/*
 * Abstract base that passes arity, owner class, name, signature and flags unchanged to X3.h_2.
 */
package checks;

/** Stands for kotlin.jvm.internal.FunctionReferenceImpl (see X3.h_2). */
public abstract class FunctionReference extends X3.h_2 {
    public FunctionReference(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}
