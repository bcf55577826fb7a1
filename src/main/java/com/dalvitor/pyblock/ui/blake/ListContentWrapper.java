/*
 * Compose restart lambda that re-invokes BlakeRentalScreens.showBarChart with the same captured
 * arguments when that composable must recompose.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import lang.Unit;
import runtime.ComposeUtils;
import runtime.Composer;

import java.util.List;

public final class ListContentWrapper implements Function2 {
    public final List items;
    public final long duration;
    public final float size;
    public final boolean bold;
    public final boolean enabled;
    public final int changed;
    public final int defaults;

    /**
     * Captures every argument of the original call, including the change and default bit masks, so
     * the recomposed call matches the first one exactly.
     */
    public ListContentWrapper(List list, long j, float f, boolean z, boolean z2, int i, int i2) {
        this.items = list;
        this.duration = j;
        this.size = f;
        this.bold = z;
        this.enabled = z2;
        this.changed = i;
        this.defaults = i2;
    }

    @Override // functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).getClass();
        // The change mask is ORed with 1 before updateChangedFlags, which sets the force bit so
        // the body recomposes instead of skipping. The second argument is only type-checked.
        BlakeRentalScreens.showBarChart(this.items, this.duration, this.size, this.bold, this.enabled, (Composer) obj, ComposeUtils.updateChangedFlags(this.changed | 1), this.defaults);
        return Unit.INSTANCE;
    }
}
