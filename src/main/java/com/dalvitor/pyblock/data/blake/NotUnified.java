/*
 * Protection state carrying a list of inputs; two instances are equal when their lists hold equal
 * elements in the same order.
 */
package com.dalvitor.pyblock.data.blake;

import java.util.ArrayList;

public final class NotUnified extends ProtectionState {
    /**
     * The list passed in is stored by reference, so later changes to it also change equality and
     * the hash.
     */
    public final ArrayList inputs;

    public NotUnified(ArrayList arrayList) {
        this.inputs = arrayList;
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NotUnified)) {
            return false;
        }
        return this.inputs.equals(((NotUnified) other).inputs);
    }

    public final int hashCode() {
        return this.inputs.hashCode();
    }

    public final String toString() {
        return "NotUnified(inputs=" + this.inputs + ")";
    }
}
