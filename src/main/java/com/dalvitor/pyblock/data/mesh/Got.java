/*
 * MeshCodec3 subtype that records a request ID with a status and compares by both fields;
 * getSequenceNumber exposes the request ID under another name.
 */
package com.dalvitor.pyblock.data.mesh;

public final class Got extends MeshCodec3 {

    public final long requestId;

    public final int status;

    public Got(long requestId, int status) {
        this.requestId = requestId;
        this.status = status;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Got)) {
            return false;
        }
        Got got = (Got) obj;
        return this.requestId == got.requestId && this.status == got.status;
    }

    @Override
    public final int hashCode() {
        // 31-based hash: the request ID hash times 31, plus the status hash.
        return Integer.hashCode(this.status) + (Long.hashCode(this.requestId) * 31);
    }

    @Override
    public final String toString() {
        return "Got(req=" + this.requestId + ", status=" + this.status + ")";
    }

    public final long getSequenceNumber() {
        return requestId;
    }
}
