/*
 * Replays a BlakeTextStyles.renderTimeRange call with the two saved long values and the saved
 * changed mask, given a composer and an int that is only unboxed.
 */
package com.dalvitor.pyblock.ui.blake;

import functions.Function2;
import v0.ComposerImpl;
import core.Unit;

public final class TimestampedComposable implements Function2 {

    public final long d1;

    public final long d2;
    public final int changed;

    public TimestampedComposable(long j, long j2, int i) {
        this.d1 = j;
        this.d2 = j2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ComposerImpl composer = (ComposerImpl) obj;
        ((Integer) obj2).intValue();
        // The lowest bit is forced on in a copy, so the stored changed value stays as constructed
        // across repeated invokes.
        int iUpdateChangedFlags = v0.d_2.updateChangedFlags(this.changed | 1);
        BlakeTextStyles.renderTimeRange(this.d1, this.d2, composer, iUpdateChangedFlags);
        return Unit.INSTANCE;
    }
}
