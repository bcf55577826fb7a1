package app.dm;

import app.compare.Comparisons;
import app.keys.LongKeySelector;
import app.layout.LayoutElement;
import app.nodes.LayoutEntry;

import java.util.Comparator;

/**
 * The library-copy kinds of KeyedComparator (R8 merged them into one class): Compose's layout-entry
 * orderings (node order, zIndex) and a long-key selector ordering. Moved here unchanged; out of the
 * build (the start reaches only KeyedComparator's project kinds).
 */
public final class KeyedComparatorLibrary implements java.util.Comparator {
    public final Object inner;
    public final int kind;

    public KeyedComparatorLibrary(int kind, Object inner) {
        this.kind = kind;
        this.inner = inner;
    }

    /**
     * This constructor always selects the branch that runs the given comparator first and breaks
     * ties on layout nodes.
     */
    public KeyedComparatorLibrary(java.util.Comparator comparator) {
        this.kind = 11;
        this.inner = comparator;
    }

    @Override
    public final int compare(Object other, Object thisValue) {
        switch (this.kind) {
            case 11:
                {
                    // Ties are broken by the entries' layout nodes using LayoutElement.COMPARATOR.
                    int compare = ((Comparator) this.inner).compare(other, thisValue);
                    if (compare == 0) {
                        LayoutElement node = ((LayoutEntry) other).node;
                        LayoutElement node1 = ((LayoutEntry) thisValue).node;
                        compare = LayoutElement.COMPARATOR.compare(node, node1);
                    }
                    return compare;
                }
            case 12:
                {
                    // Ties are broken by zIndex, lower first.
                    int compare = ((KeyedComparator) this.inner).compare(other, thisValue);
                    return compare == 0
                            ? Comparisons.compareValues(Integer.valueOf(((LayoutEntry) other).zIndex),
                            Integer.valueOf(((LayoutEntry) thisValue).zIndex))
                            : compare;
                }
            case 13:
                {
                    long longValue = ((Number) other).longValue();
                    LongKeySelector keySelector = (LongKeySelector) this.inner;
                    // Values are compared by the long key the selector derives from them, not by
                    // the values themselves.
                    return Comparisons.compareValues(keySelector.selectKey(longValue),
                            keySelector.selectKey(((Number) thisValue).longValue()));
                }
            default:
                return 0;
        }
    }
}
