/*
 * Immutable action value that pairs a label and a run callback with a destructive flag, and builds
 * equality, hashing and text from all three fields. The two-argument constructor delegates with
 * destructive set to false, so such an action never equals a destructive one with the same label
 * and callback.
 */
package com.dalvitor.pyblock.ui.blake;

import util.DataClassHelpers;

public final class BlakeAction {

    public final String label;
    public final boolean destructive;
    public final W3.a_2 run;

    public BlakeAction(String label, W3.a_2 run) {
        this(label, false, run);
    }

    public BlakeAction(String label, boolean destructive, W3.a_2 run) {
        X3.j_2.f("label", label);
        X3.j_2.f("run", run);
        this.label = label;
        this.destructive = destructive;
        this.run = run;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof BlakeAction)) return false;
        BlakeAction that = (BlakeAction) o;
        if (!X3.j_2.a(this.label, that.label)) return false;
        if (this.destructive != that.destructive) return false;
        if (!X3.j_2.a(this.run, that.run)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // label.hashCode() is called directly, so a null label throws NullPointerException here.
        // The flag is folded in with multiplier 31 before the callback hash is added.
        int result = label.hashCode() * 31;
        result = DataClassHelpers.hashBoolean(result, 31, destructive);
        return result + run.hashCode();
    }

    @Override
    public final String toString() {
        return "BlakeAction(label=" + label + ", destructive=" + destructive + ", run=" + run + ")";
    }
}
