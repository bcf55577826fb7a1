package com.dalvitor.pyblock.data.chain;

import java.util.Comparator;

// Orders pairs by their Integer component, highest first.
public final class DescendingPairComparator implements Comparator {
    @Override
    public final int compare(Object obj, Object obj2) {
        // The arguments are swapped to give descending order: a pair holding 5 comes before one
        // holding 3.
        return I4.d_2.C((Integer) ((I3.k_2) obj2).n, (Integer) ((I3.k_2) obj).n);
    }
}
