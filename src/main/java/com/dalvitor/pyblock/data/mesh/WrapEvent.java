/*
 * Holds a request id and an event name as an immutable value. Equality requires both fields to
 * match, and the hash combines the name's hash with 31 times the id's hash. getSequenceNumber
 * returns the request id.
 */
package com.dalvitor.pyblock.data.mesh;

public final class WrapEvent extends MeshCodec3 {
    public final long requestId;
    public final String eventName;

    public WrapEvent(long requestId, String eventName) {
        this.requestId = requestId;
        this.eventName = eventName;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WrapEvent)) {
            return false;
        }
        WrapEvent that = (WrapEvent) other;
        if (this.requestId != that.requestId) {
            return false;
        }
        if (!X3.j_2.a(this.eventName, that.eventName)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return this.eventName.hashCode() + (Long.hashCode(this.requestId) * 31);
    }

    public long getSequenceNumber() {
        return requestId;
    }

    @Override
    public String toString() {
        return "Wrap(req=" + requestId + ", event=" + eventName + ")";
    }
}
