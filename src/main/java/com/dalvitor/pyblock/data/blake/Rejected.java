/*
 * Send result holding a rejection reason, with value equality based on that reason.
 */
package com.dalvitor.pyblock.data.blake;

public final class Rejected extends SendResult {
    public final String reason;

    public Rejected(String reason) {
        super();
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Rejected)) return false;
        Rejected rejected = (Rejected) other;
        // Two instances with equal reasons are equal even when they are different objects.
        if (!X3.j_2.a(this.reason, rejected.reason)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash uses only reason, the same field equals compares, so equal instances share a
        // hash.
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Rejected(reason=" + this.reason + ")";
    }
}
