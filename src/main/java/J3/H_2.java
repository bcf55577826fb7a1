package J3;

import java.util.LinkedHashSet;
import java.util.Set;

import kotlin.collections.SetsKt;

/**
 * Stands for kotlin.collections.SetsKt (R8 name). plus and minus of one element, and plus of
 * several, make a LinkedHashSet, which is the type the files keep them as.
 */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class H_2 {
    private H_2() {
    }

    public static Set i0(Object[] elements) {
        return SetsKt.setOf(elements);
    }

    public static LinkedHashSet h0(Set set, Object element) {
        return (LinkedHashSet) SetsKt.plus(set, element);
    }

    public static LinkedHashSet e0(Set set, Object element) {
        return (LinkedHashSet) SetsKt.minus(set, element);
    }

    public static Set f0(Set set, Iterable elements) {
        return SetsKt.minus(set, elements);
    }

    public static LinkedHashSet g0(Set set, Iterable elements) {
        return (LinkedHashSet) SetsKt.plus(set, elements);
    }
}
