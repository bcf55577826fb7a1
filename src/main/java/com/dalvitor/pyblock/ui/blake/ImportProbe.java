/*
 * Holds a pair of address strings and one funded flag for each, as an immutable value with
 * field-by-field equality, hashing and a text form. All three of those methods compare or combine
 * the four fields in declaration order.
 */
package com.dalvitor.pyblock.ui.blake;

import hashing.HashMix;

public final class ImportProbe {
    public final String legacyAddr;
    public final String segwitAddr;
    public final boolean legacyFunded;
    public final boolean segwitFunded;

    public ImportProbe(String legacyAddr, String segwitAddr, boolean legacyFunded, boolean segwitFunded) {
        // legacyAddr is passed to X3.j_2.f under its own name before it is stored. hashCode later
        // calls legacyAddr.hashCode() directly, while segwitAddr gets an explicit null case.
        X3.j_2.f("legacyAddr", legacyAddr);
        this.legacyAddr = legacyAddr;
        this.segwitAddr = segwitAddr;
        this.legacyFunded = legacyFunded;
        this.segwitFunded = segwitFunded;
    }

    /**
     * Both addresses are compared through X3.j_2.a and the booleans with !=. The first difference
     * returns false.
     */
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ImportProbe)) {
            return false;
        }
        ImportProbe importProbe = (ImportProbe)other;
        if (!X3.j_2.a(this.legacyAddr, importProbe.legacyAddr)) {
            return false;
        }
        if (!X3.j_2.a(this.segwitAddr, importProbe.segwitAddr)) {
            return false;
        }
        if (this.legacyFunded != importProbe.legacyFunded) {
            return false;
        }
        if (this.segwitFunded != importProbe.segwitFunded) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A null segwitAddr counts as 0, and the running total is multiplied by 31 before
        // HashMix.mix receives it. At the end, Boolean.hashCode(segwitFunded) adds 1231 for true
        // or 1237 for false.
        int i = this.legacyAddr.hashCode() * 31;
        String str2 = this.segwitAddr;
        int i3 = HashMix.mix((i + (str2 == null ? 0 : str2.hashCode())) * 31, 31, this.legacyFunded);
        return Boolean.hashCode(this.segwitFunded) + i3;
    }

    /**
     * A null segwitAddr prints as null, because StringBuilder.append writes that text for a null
     * String.
     */
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("ImportProbe(legacyAddr=");
        stringBuilder.append(this.legacyAddr);
        stringBuilder.append(", segwitAddr=");
        stringBuilder.append(this.segwitAddr);
        stringBuilder.append(", legacyFunded=");
        stringBuilder.append(this.legacyFunded);
        stringBuilder.append(", segwitFunded=");
        stringBuilder.append(this.segwitFunded);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
