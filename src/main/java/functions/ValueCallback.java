package functions;

/** Stands for kotlin.jvm.functions.Function1; its implementors write invoke as accept. */
public interface ValueCallback extends kotlin.jvm.functions.Function1 {
    Object accept(Object p1);

    @Override
    default Object invoke(Object p1) {
        return accept(p1);
    }
}
