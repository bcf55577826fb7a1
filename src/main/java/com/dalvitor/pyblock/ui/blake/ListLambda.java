/*
 * Recomposition callback that re-invokes BlakeTextKt.StatsPanel with its captured list, timeout,
 * count, amount and two flags. It forces bit 0 of changedFlags on through v0.d_2.b0 and passes
 * defaultFlags unchanged. The Integer argument is only checked for null by getClass().
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.ArrayList;

public final class ListLambda implements W3.e {
    public final ArrayList items;
    public final long timeout;
    public final Integer count;
    public final Double amount;
    public final boolean enabled;
    public final boolean selected;
    public final int changedFlags;
    public final int defaultFlags;

    public ListLambda(ArrayList arrayList, long j, Integer num, Double d, boolean z, boolean z2, int i, int i2) {
        items = arrayList;
        timeout = j;
        count = num;
        amount = d;
        enabled = z;
        selected = z2;
        changedFlags = i;
        defaultFlags = i2;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).getClass();
        BlakeTextKt.StatsPanel(items, timeout, count, amount, enabled, selected, composer, v0.d_2.b0(changedFlags | 1), defaultFlags);
        return I3.B_2.a;
    }
}
