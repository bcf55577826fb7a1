package W3;

/** Stands for kotlin.jvm.functions.Function1; g is the R8 name of invoke, and each hands on to the other. */
public interface Function1 extends kotlin.jvm.functions.Function1 {
    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }

    default Object g(Object p1) {
        return invoke(p1);
    }
}
