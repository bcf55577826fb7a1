/*
 * Value recording a block height. Two Landed objects are equal exactly when their heights match.
 * The superclass is built with 0, and toString yields Landed(height=N).
 */
package com.dalvitor.pyblock.data.blake;

public final class Landed extends Y0.c_2 {
    public final int height;

    public Landed(int height) {
        super(0);
        this.height = height;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Landed)) {
            return false;
        }
        return this.height == ((Landed) obj).height;
    }

    public int hashCode() {
        return Integer.hashCode(this.height);
    }

    public String toString() {
        return org.pelrador.a_2.b(new StringBuilder("Landed(height="), this.height, ")");
    }
}
