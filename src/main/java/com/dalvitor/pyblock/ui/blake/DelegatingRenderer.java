/*
 * Stores the arguments for one ToggleRow call so that it can run later as a two-argument callback;
 * f treats its first argument as the composer and ignores the second.
 */
package com.dalvitor.pyblock.ui.blake;

public final class DelegatingRenderer implements W3.e {
    public final W3.a_2 $action;
    public final int $changedMask;
    public final boolean $enabled;
    public final int $index;
    public final String $tag;
    public final boolean active;

    public DelegatingRenderer(String $tag, boolean $enabled, boolean active, W3.a_2 $action, int $changedMask, int $index) {
        this.$tag = $tag;
        this.$enabled = $enabled;
        this.active = active;
        this.$action = $action;
        this.$changedMask = $changedMask;
        this.$index = $index;
    }

    @Override
    public final Object f(Object composer, Object changed) {
        // The stored mask is ORed with 1 before it goes through v0.d_2.b0, so bit 0 is always set
        // in the value passed on.
        BlakeTextKt.ToggleRow(this.$tag, this.$enabled, this.active, this.$action, (v0.o_2) composer, v0.d_2.b0(this.$changedMask | 1), this.$index);
        return I3.B_2.a;
    }
}
