package W3;

/** Stands for kotlin.jvm.functions.Function3 (R8 name; e is invoke), and joins its other names. */
public interface f_2 extends functions.Function3, functions.ContentFunction3, app.functions.ContentFunction3 {
    Object e(Object p1, Object p2, Object p3);

    @Override
    default Object invoke(Object p1, Object p2, Object p3) {
        return e(p1, p2, p3);
    }
}
