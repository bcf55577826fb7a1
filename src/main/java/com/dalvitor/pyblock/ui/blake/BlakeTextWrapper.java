/*
 * Holds the arguments of one BlakeTextKt.settingRow call and replays it when invoked with a
 * composer: f ignores the incoming Integer, sets the lowest bit of the stored changed value,
 * passes that through v0.d_2.b0, and returns unit.
 */
package com.dalvitor.pyblock.ui.blake;

public final class BlakeTextWrapper implements W3.e {
    public final String label;
    public final boolean checked;
    public final boolean enabled;
    public final W3.a_2 onClick;
    public final int changed;

    public BlakeTextWrapper(String label, boolean checked, boolean z, W3.a_2 callback, int i) {
        this.label = label;
        this.checked = checked;
        this.enabled = z;
        this.onClick = callback;
        this.changed = i;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        v0.o_2 composer = (v0.o_2) obj;
        ((Integer) obj2).intValue();
        int changedFlags = v0.d_2.b0(this.changed | 1);
        BlakeTextKt.settingRow(this.label, this.checked, this.enabled, this.onClick, composer, changedFlags);
        return I3.B_2.a;
    }
}
