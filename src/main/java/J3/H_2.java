package J3;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Stands for kotlin.collections.SetsKt (R8 name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class H_2 {
    private H_2() {
    }

    public static Set i0(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    public static Set h0(Set set, Object element) {
        return SetsKt.plus(set, element);
    }

    public static Set e0(Set set, Object element) {
        return SetsKt.minus(set, element);
    }

    public static Set f0(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static Set g0(Set set, Iterable elements) {
        return SetsKt.plus(set, elements);
    }
}
