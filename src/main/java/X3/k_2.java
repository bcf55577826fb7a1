package X3;

/** Stands for kotlin.jvm.internal.Lambda (R8 name), the base of the lambda classes. */
public abstract class k_2 extends kotlin.jvm.internal.Lambda {
    public k_2(int arity) {
        super(arity);
    }
}
