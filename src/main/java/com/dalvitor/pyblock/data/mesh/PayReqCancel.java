/*
 * Payload naming one item by id, with equality and hashing based only on that id.
 */
package com.dalvitor.pyblock.data.mesh;

public final class PayReqCancel extends MeshPayload {

    public final String id;

    public PayReqCancel(String str) {
        this.id = str;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PayReqCancel)) {
            return false;
        }
        PayReqCancel payReqCancel = (PayReqCancel) obj;
        if (!X3.j_2.a(this.id, payReqCancel.id)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares id alone, so two cancels with the same id act as
        // the same map key.
        return this.id.hashCode();
    }

    @Override
    public final String toString() {
        return Y4.a_2.q(new StringBuilder("PayReqCancel(id="), this.id, ")");
    }
}
