/*
 * Value carrying a conflict flag. Two Lost objects are equal exactly when their flags match, and
 * the superclass is always constructed with 0.
 */
package com.dalvitor.pyblock.data.blake;

public final class Lost extends Y0.c_2 {
    public final boolean conflict;

    public Lost(boolean conflict) {
        super(0);
        this.conflict = conflict;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Lost)) {
            return false;
        }
        return this.conflict == ((Lost) obj).conflict;
    }

    public int hashCode() {
        return Boolean.hashCode(this.conflict);
    }

    public String toString() {
        return "Lost(conflict=" + this.conflict + ")";
    }
}
