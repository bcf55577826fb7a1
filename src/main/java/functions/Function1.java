package functions;

/** Stands for kotlin.jvm.functions.Function1; its implementors write invoke as onInput. */
public interface Function1 extends kotlin.jvm.functions.Function1 {
    Object onInput(Object p1);

    @Override
    default Object invoke(Object p1) {
        return onInput(p1);
    }
}
