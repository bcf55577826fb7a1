/*
 * Orders objects in one of two ways, fixed by the mode given to the constructor: mode 0 compares
 * the Double values of two Map.Entry objects with the arguments swapped, and any other mode
 * compares the b strings of two Pair objects in call order.
 */
package app.media2;

import I3.Pair;

import java.util.Comparator;
import java.util.Map;

public final class SortingComparator implements Comparator {
    public final int $BaseVal;

    public SortingComparator(int i) {
        this.$BaseVal = i;
    }

    @Override // java.util.Comparator
    public final int compare(Object obj, Object obj2) {
        switch (this.$BaseVal) {
            case 0:
                return I4.d_2.C((Double) ((Map.Entry) obj2).getValue(), (Double) ((Map.Entry) obj).getValue());
            default:
                return I4.d_2.C((String) ((Pair) obj).b, (String) ((Pair) obj2).b);
        }
    }
}
