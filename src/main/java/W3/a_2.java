package W3;

/** Stands for kotlin.jvm.functions.Function0 (R8 name; a is invoke), and joins its other names. */
public interface a_2 extends Function0, functions.Function0, functions.ActionCallback, W3.ActionCallback,
        app.functions.ActionCallback, functions.Action, callbacks.ActionCallback, timing.LaguzState, I3.e {
    Object a();

    @Override
    default Object invoke() {
        return a();
    }
}
