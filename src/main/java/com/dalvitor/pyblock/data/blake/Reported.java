/*
 * Value holder pairing ActivationParams with an optional tip, with equality and hashing over both
 * fields.
 */
package com.dalvitor.pyblock.data.blake;

public final class Reported extends C.e {
    public final ActivationParams a;
    public final Integer tip;

    public Reported(ActivationParams a, Integer tip) {
        this.a = a;
        this.tip = tip;
    }

    /** The reported parameters, as BlakeActivation reads them. */
    public final ActivationParams getParams() {
        return this.a;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Reported)) {
            return false;
        }
        Reported reported = (Reported) obj;
        if (!X3.j_2.a(this.a, reported.a)) {
            return false;
        }
        return X3.j_2.a(this.tip, reported.tip);
    }

    public int hashCode() {
        // a is dereferenced directly, so it must be non-null; a null tip adds 0. For example, with
        // a hash of 2 and tip 5, the result is 2 * 31 + 5 = 67.
        int result = this.a.hashCode() * 31;
        Integer tip = this.tip;
        return result + (tip == null ? 0 : tip.hashCode());
    }

    public String toString() {
        return "Reported(a=" + this.a + ", tip=" + this.tip + ")";
    }
}
