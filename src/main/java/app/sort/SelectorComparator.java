package app.sort;

import java.util.Comparator;
import kotlin.jvm.functions.Function2;

/**
 * A Comparator over a comparing function (Roster.withMembers: kind 3 with NorravioEventHandler's
 * key order): compare hands both values to the function and returns its int.
 */
public final class SelectorComparator implements Comparator<Object> {
    public final int kind;
    public final Function2 compare;

    public SelectorComparator(int kind, Function2 compare) {
        this.kind = kind;
        this.compare = compare;
    }

    @Override
    public int compare(Object a, Object b) {
        return ((Number) compare.invoke(a, b)).intValue();
    }
}
