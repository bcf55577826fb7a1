/*
 * Immutable pairing of a MeshMessage with its DeliveryState.
 */
package com.dalvitor.pyblock.data.mesh;

public final class PrivateItem {
    public final MeshMessage message;
    public final DeliveryState delivery;

    public PrivateItem(MeshMessage message, DeliveryState delivery) {
        this.message = message;
        this.delivery = delivery;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PrivateItem)) {
            return false;
        }
        PrivateItem privateItem = (PrivateItem) obj;
        // delivery is compared by reference, message through X3.j_2.a.
        return X3.j_2.a(this.message, privateItem.message) && this.delivery == privateItem.delivery;
    }

    @Override
    public final int hashCode() {
        // Both fields are dereferenced, so hashing an item with a null message or delivery throws
        // NullPointerException.
        return this.delivery.hashCode() + (this.message.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "PrivateItem(message=" + this.message + ", delivery=" + this.delivery + ")";
    }
}
