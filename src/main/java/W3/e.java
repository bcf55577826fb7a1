package W3;

/**
 * Stands for kotlin.jvm.functions.Function2 (R8 name; f is invoke), and joins its other names.
 * A suspend lambda that the runtime invokes gets its scope and continuation under the project's
 * names (n4.c_2.of, M3.c_2.of), as the decompiled f casts them.
 */
public interface e extends Function2, functions.Function2, app.functions.Function2, callbacks.Function2,
        app.kotlin.functions.Function2, kotlinfunctions.Function2, functions.ContentFunction2 {
    @Override
    Object f(Object p1, Object p2);

    @Override
    default Object invoke(Object p1, Object p2) {
        return f(n4.c_2.of(p1), M3.c_2.of(p2));
    }
}
