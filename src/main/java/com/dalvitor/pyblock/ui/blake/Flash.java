/*
 * Value holder for a height, a stratum string and a timestamp, with equality over all three
 * fields.
 */
package com.dalvitor.pyblock.ui.blake;

public final class Flash {
    public final int height;
    public final String stratum;
    public final long at;

    /**
     * The argument order (at, height, stratum) differs from the field order, so callers must pass
     * the long first.
     */
    public Flash(long at, int height, String stratum) {
        this.height = height;
        this.stratum = stratum;
        this.at = at;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Flash)) return false;
        Flash flash = (Flash) other;
        if (this.height != flash.height) return false;
        if (!X3.j_2.a(this.stratum, flash.stratum)) return false;
        return this.at == flash.at;
    }

    public final int hashCode() {
        // Mixes height and stratum through BlakeHelpers.hashMix and adds the long's hash, so equal
        // flashes always hash alike.
        return Long.hashCode(this.at) + BlakeHelpers.hashMix(Integer.hashCode(this.height) * 31, 31, this.stratum);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Flash(height=");
        sb.append(this.height);
        sb.append(", stratum=");
        sb.append(this.stratum);
        sb.append(", at=");
        return A.n_2.j(this.at, ")", sb);
    }
}
