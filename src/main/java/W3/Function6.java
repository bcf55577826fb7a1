package W3;

/**
 * Stands for kotlin.jvm.functions.Function6; d is the R8 name of invoke, and each hands on to the other. A suspend
 * lambda that the runtime invokes gets its continuation under the project's names (M3.c_2.of), as d casts it.
 */
public interface Function6 extends kotlin.jvm.functions.Function6<Object, Object, Object, Object, Object, Object, Object> {
    @Override
    default Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return d(p1, p2, p3, p4, p5, M3.c_2.of(p6));
    }

    default Object d(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6) {
        return invoke(p1, p2, p3, p4, p5, p6);
    }
}
