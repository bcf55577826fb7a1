package functions;

/**
 * Stands for kotlin.jvm.functions.Function2. Its implementors write invoke, or the same method as
 * compose; each of the two hands on to the other. It is also the type's other name,
 * app.functions.Function2, which the camera screens cast to.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object>, app.functions.Function2 {
    @Override
    default Object invoke(Object p1, Object p2) {
        return compose(p1, p2);
    }

    default Object compose(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
