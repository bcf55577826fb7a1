/*
 * Immutable value holding a list of steps, a rejected flag, and an optional receipt string with
 * its height, with equals, hashCode and toString over all four fields.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;

import app.util.HashMix;

public final class Journey2 {

    public final boolean rejected;

    public final List steps;
    public final String receipt;
    public final Long receiptHeight;

    /**
     * The list is stored as given without a copy, so later changes made through the caller's
     * reference show through steps and alter hashCode.
     */
    public Journey2(List peers, boolean z, String str, Long l) {
        this.steps = peers;
        this.rejected = z;
        this.receipt = str;
        this.receiptHeight = l;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Journey2)) {
            return false;
        }
        Journey2 d3 = (Journey2) other;
        if (!X3.j_2.a(this.steps, d3.steps)) {
            return false;
        }
        if (this.rejected != d3.rejected) {
            return false;
        }
        if (!X3.j_2.a(this.receipt, d3.receipt)) {
            return false;
        }
        if (!X3.j_2.a(this.receiptHeight, d3.receiptHeight)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // steps is dereferenced directly, so hashCode needs a non-null list; the nullable receipt
        // and receiptHeight add 0 when null.
        int hashCode2 = HashMix.combineBoolean(this.steps.hashCode() * 31, 31, this.rejected);
        String str = this.receipt;
        int hashCode3 = (hashCode2 + (str == null ? 0 : str.hashCode())) * 31;
        Long l = this.receiptHeight;
        return hashCode3 + (l != null ? l.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "Journey(steps=" + this.steps + ", rejected=" + this.rejected + ", receipt=" + this.receipt + ", receiptHeight=" + this.receiptHeight + ")";
    }
}
