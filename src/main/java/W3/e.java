package W3;

/** Stands for kotlin.jvm.functions.Function2 (R8 name; f is invoke), and joins its other names. */
public interface e extends Function2, functions.Function2, app.functions.Function2, callbacks.Function2,
        app.kotlin.functions.Function2, kotlinfunctions.Function2, functions.ContentFunction2, functions.PairCallback {
    @Override
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return Function2.super.invoke(p1, p2);
    }
}
