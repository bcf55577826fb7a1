/*
 * Value holding a single unified flag. Two Cached objects are equal exactly when their flags
 * match, and the hash follows Boolean.hashCode, so equal flags hash equally.
 */
package com.dalvitor.pyblock.data.blake;

public final class Cached extends D.j_2 {
    public final boolean unified;

    public Cached(boolean unified) {
        this.unified = unified;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Cached)) {
            return false;
        }
        return this.unified == ((Cached) obj).unified;
    }

    public int hashCode() {
        return Boolean.hashCode(this.unified);
    }

    public String toString() {
        return "Cached(unified=" + this.unified + ")";
    }
}
