/*
 * Immutable MeshCodec3 message that carries one PoolPreferences contact; its equality and hashing
 * depend on that contact alone.
 */
package com.dalvitor.pyblock.data.mesh;

public final class AcceptMessage extends MeshCodec3 {

    public final PoolPreferences contact;

    public AcceptMessage(PoolPreferences contact) {
        this.contact = contact;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AcceptMessage)) {
            return false;
        }
        if (!X3.j_2.a(this.contact, ((AcceptMessage) obj).contact)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // hashCode reads contact directly, so it needs a non-null contact; two equal messages hash
        // alike because their contacts are equal.
        return this.contact.hashCode();
    }

    @Override
    public final String toString() {
        return "Accept(contact=" + this.contact + ")";
    }
}
