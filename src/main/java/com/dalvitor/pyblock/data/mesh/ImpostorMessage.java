/*
 * Immutable MeshCodec3 message carrying one PoolPreferences contact; it has the same shape as
 * AcceptMessage, but the instanceof test keeps the two types unequal even when they hold the same
 * contact.
 */
package com.dalvitor.pyblock.data.mesh;

public final class ImpostorMessage extends MeshCodec3 {

    public final PoolPreferences contact;

    public ImpostorMessage(PoolPreferences contact) {
        this.contact = contact;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ImpostorMessage)) {
            return false;
        }
        if (!X3.j_2.a(this.contact, ((ImpostorMessage) obj).contact)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Reads contact directly, so a null contact fails here; the result equals the contact's
        // own hash.
        return this.contact.hashCode();
    }

    @Override
    public final String toString() {
        return "Impostor(contact=" + this.contact + ")";
    }
}
