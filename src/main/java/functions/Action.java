package functions;

/** Stands for kotlin.jvm.functions.Function0; its implementors write invoke or the same method as create, and each hands on to the other. */
public interface Action extends kotlin.jvm.functions.Function0 {
    @Override
    default Object invoke() {
        return create();
    }

    default Object create() {
        return invoke();
    }
}
