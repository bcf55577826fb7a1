package W3;

/** Stands for kotlin.jvm.functions.Function2; f is the R8 name of invoke. */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    default Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
