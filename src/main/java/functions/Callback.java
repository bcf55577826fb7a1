package functions;

/** Stands for kotlin.jvm.functions.Function1; its implementors write invoke, g is the R8 name callers use. */
public interface Callback extends kotlin.jvm.functions.Function1 {
    default Object g(Object p1) {
        return invoke(p1);
    }
}
