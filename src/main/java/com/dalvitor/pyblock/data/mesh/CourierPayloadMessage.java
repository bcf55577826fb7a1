/*
 * Immutable MeshCodec3 message pairing an envelope id string with an integer status; two messages
 * are equal only when both match.
 */
package com.dalvitor.pyblock.data.mesh;

public final class CourierPayloadMessage extends MeshCodec3 {

    public final String envId;

    public final int status;

    /**
     * status is stored as given, with no range enforced here.
     */
    public CourierPayloadMessage(String envId, int status) {
        super();
        X3.j_2.f("envId", envId);
        this.envId = envId;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CourierPayloadMessage)) {
            return false;
        }
        CourierPayloadMessage courierPayloadMessage = (CourierPayloadMessage) obj;
        if (!X3.j_2.a(this.envId, courierPayloadMessage.envId) || this.status != courierPayloadMessage.status) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier mix: envId "a" (hash 97) with status 2 gives 97 * 31 + 2 =
        // 3009.
        return Integer.hashCode(this.status) + (this.envId.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Taken(envId=" + this.envId + ", status=" + this.status + ")";
    }
}
