package W3;

/**
 * Stands for kotlin.jvm.functions.Function2; f is the R8 name of invoke. Its implementors write one
 * of the two, and each hands on to the other. A suspend lambda that the runtime invokes gets its
 * scope and continuation under the project's names (n4.c_2.of, M3.c_2.of), as the decompiled f
 * casts them.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
    @Override
    default Object invoke(Object p1, Object p2) {
        return f(n4.c_2.of(p1), M3.c_2.of(p2));
    }

    default Object f(Object p1, Object p2) {
        return invoke(p1, p2);
    }
}
