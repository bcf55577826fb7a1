/*
 * Captures the arguments for SettingsDialogs.FlashRow and replays them whenever f is called with a
 * composer.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.ReleaseCard;

public final class FlashInvoker implements W3.e {
    public final ReleaseCard state;
    public final boolean enabled;
    public final boolean flag;
    public final String label;
    public final String subtitle;
    public final boolean active;
    public final boolean pinned;
    public final int flags;

    public FlashInvoker(ReleaseCard state, boolean enabled, boolean flag, String label, String subtitle,
            boolean active, boolean pinned, int flags) {
        this.state = state;
        this.enabled = enabled;
        this.flag = flag;
        this.label = label;
        this.subtitle = subtitle;
        this.active = active;
        this.pinned = pinned;
        this.flags = flags;
    }

    public final Object f(Object o, Object o1) {
        v0.o_2 composer = (v0.o_2) o;
        ((Integer) o1).intValue();
        // Bit 1 is ORed into the stored flags before v0.d_2.b0 is applied; stored flags of 6
        // become 7.
        int changed = v0.d_2.b0(this.flags | 1);
        // Arguments are forwarded in declaration order, and the composer goes second to last.
        SettingsDialogs.FlashRow(this.state, this.enabled,
                this.flag, this.label,
                this.subtitle, this.active,
                this.pinned, composer, changed);
        return I3.B_2.a;
    }
}
