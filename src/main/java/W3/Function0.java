package W3;

/** Stands for kotlin.jvm.functions.Function0; a is the R8 name of invoke, and each hands on to the other. */
public interface Function0 extends kotlin.jvm.functions.Function0 {
    @Override
    default Object invoke() {
        return a();
    }

    default Object a() {
        return invoke();
    }
}
