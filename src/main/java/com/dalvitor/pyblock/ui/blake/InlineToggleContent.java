/*
 * Callback that draws BlakeTextKt.InlineToggle from the stored amount and enabled flag. The
 * incoming changed value is unboxed but unused. The flags passed on are v0.d_2.b0 applied to
 * changedFlags with its low bit set.
 */
package com.dalvitor.pyblock.ui.blake;

public final class InlineToggleContent implements W3.e {
    public final int amount;
    public final int changedFlags;
    public final boolean enabled;

    public InlineToggleContent(int amount, int changedFlags, boolean enabled) {
        this.amount = amount;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object f(Object composerArg, Object changedArg) {
        v0.o_2 composer = (v0.o_2) composerArg;
        ((Integer) changedArg).intValue();
        int flags = v0.d_2.b0(this.changedFlags | 1);
        BlakeTextKt.InlineToggle(this.amount, flags, composer, this.enabled);
        return I3.B_2.a;
    }
}
