/*
 * MeshCodec3 case wrapping one PoolPreferences contact; equality and hash depend only on that
 * contact.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Verified extends MeshCodec3 {
    public final PoolPreferences contact;

    public Verified(PoolPreferences poolPreferences) {
        this.contact = poolPreferences;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Verified)) {
            return false;
        }
        Verified verified = (Verified) other;
        if (!X3.j_2.a(this.contact, verified.contact)) {
            return false;
        }
        return true;
    }

    /**
     * A null contact throws NullPointerException here when the object is hashed.
     */
    public int hashCode() {
        return this.contact.hashCode();
    }

    public String toString() {
        return "Verified(contact=" + this.contact + ")";
    }
}
