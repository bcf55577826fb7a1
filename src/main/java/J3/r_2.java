/*
 * Forwards in-place mutations of a collection to the library. Each method returns true only when
 * the collection changed.
 */
package J3;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/** Stands for kotlin.collections.CollectionsKt (MutableCollectionsKt, R8 name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class r_2 {
    private r_2() {
    }

    public static boolean m0(Iterable iterable, Function1 predicate) {
        // Removes through the iterable's own iterator every element for which the predicate
        // returns true.
        return CollectionsKt.removeAll(iterable, predicate);
    }

    public static boolean i0(Collection collection, Iterable elements) {
        return CollectionsKt.addAll(collection, elements);
    }

    public static boolean n0(List list, Function1 predicate) {
        return CollectionsKt.removeAll(list, predicate);
    }

    public static boolean q0(Iterable iterable, Function1 predicate) {
        // Keeps only the elements for which the predicate returns true and removes the rest.
        return CollectionsKt.retainAll(iterable, predicate);
    }
}
