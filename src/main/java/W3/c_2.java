package W3;

/** Stands for kotlin.jvm.functions.Function1 (R8 name; g is invoke), and joins its other names. */
public interface c_2 extends Function1, functions.Function1, app.functions.Function1, callbacks.Function1,
        functions.ValueCallback, functions.UnaryFunction, app.function.Lambda1, I3.e, functions.Callback {
    @Override
    Object g(Object p1);

    @Override
    default Object invoke(Object p1) {
        return g(p1);
    }

    @Override
    default Object onInput(Object p1) {
        return g(p1);
    }

    @Override
    default Object accept(Object p1) {
        return g(p1);
    }
}
