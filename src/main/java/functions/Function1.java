package functions;

/** Stands for kotlin.jvm.functions.Function1; its implementors write invoke or the same method as onInput, and each hands on to the other. */
public interface Function1 extends kotlin.jvm.functions.Function1 {
    default Object onInput(Object p1) {
        return invoke(p1);
    }

    @Override
    default Object invoke(Object p1) {
        return onInput(p1);
    }
}
