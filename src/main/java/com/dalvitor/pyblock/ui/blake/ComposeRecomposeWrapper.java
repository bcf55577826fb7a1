package com.dalvitor.pyblock.ui.blake;

import com.dalvitor.pyblock.data.blake.Futhark;

/** The restart block of FutharkViews.FutharkEntryRow (kind 0): re-invokes it with the captured entry and selection. */
public final class ComposeRecomposeWrapper implements W3.e {
    public final Futhark.Entry entry;
    public final boolean selected;
    public final int changed;
    public final int kind;

    public ComposeRecomposeWrapper(Futhark.Entry entry, boolean selected, int changed, int kind) {
        this.entry = entry;
        this.selected = selected;
        this.changed = changed;
        this.kind = kind;
    }

    @Override
    public final Object f(Object composer, Object changedArg) {
        ((Integer) changedArg).intValue();
        FutharkViews.FutharkEntryRow(this.entry, this.selected, (v0.o_2) composer, v0.d_2.b0(this.changed | 1));
        return I3.B_2.a;
    }
}
