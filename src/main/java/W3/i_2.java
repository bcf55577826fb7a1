package W3;

/** Stands for kotlin.jvm.functions.Function6 (R8 name; d is invoke). */
public interface i_2 extends Function6 {
    Object d(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6);

    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return d(p1, p2, p3, p4, p5, p6);
    }
}
