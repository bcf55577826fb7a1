/*
 * Lists the array's elements in order with nulls dropped; an empty or all-null array yields an
 * empty list.
 */
package collections;

import kotlin.collections.CollectionsKt;

/** Stands for kotlin.collections.CollectionsKt.listOfNotNull(vararg). */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayOps {
    private ArrayOps() {
    }

    public static java.util.List listOfNotNull(Object[] elements) {
        return CollectionsKt.listOfNotNull(elements);
    }
}
