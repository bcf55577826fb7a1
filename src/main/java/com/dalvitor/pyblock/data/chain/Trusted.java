/*
 * A ForkVerdict variant that carries a reason string. Two instances are equal when their why
 * strings are equal, and the hash is the string's own hash, which keeps it consistent with that
 * equality.
 */
package com.dalvitor.pyblock.data.chain;

public final class Trusted extends ForkVerdict {
    public final String why;

    public Trusted(String why) {
        this.why = why;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Trusted)) {
            return false;
        }
        Trusted otherTrusted = (Trusted) other;
        if (!X3.j_2.a(why, otherTrusted.why)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return why.hashCode();
    }

    @Override
    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Trusted(why="), why, ")");
    }
}
