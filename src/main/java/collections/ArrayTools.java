/*
 * Returns a new array of array's bytes followed by elements' bytes: {1,2} plus {3} gives {1,2,3}.
 */
package collections;

import kotlin.collections.ArraysKt;

/** Stands for kotlin.collections.ArraysKt: concat is plus. */
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ArrayTools {
    private ArrayTools() {
    }

    public static byte[] concat(byte[] array, byte[] elements) {
        return ArraysKt.plus(array, elements);
    }
}
