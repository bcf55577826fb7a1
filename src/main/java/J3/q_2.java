/*
 * Sorts a mutable list in place with the given comparator; a list of zero or one element is left
 * unchanged.
 */
package J3;

import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt (MutableCollectionsJVMKt, R8 name). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class q_2 {
    private q_2() {
    }

    public static void h0(List list, Comparator comparator) {
        CollectionsKt.sortWith(list, comparator);
    }
}
