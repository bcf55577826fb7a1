package functions;

/** Stands for kotlin.jvm.functions.Function0; its implementors write invoke or the same method as run, and each hands on to the other. */
public interface ActionCallback extends kotlin.jvm.functions.Function0 {
    @Override
    default Object invoke() {
        return run();
    }

    default Object run() {
        return invoke();
    }
}
