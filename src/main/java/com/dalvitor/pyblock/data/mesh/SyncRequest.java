/*
 * Value holder for a sync request: a protocol number, a mark, a payload byte array and two
 * optional Long values. It provides field-by-field equality, hashing and a debug string.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.Arrays;

public final class SyncRequest {
    public final int protocol;
    public final long mark;
    public final byte[] payload;
    public final Long kinds;
    public final Long since;

    /**
     * payload is stored as the caller's array, not a copy, so later writes to it show through.
     * kinds and since may be null.
     */
    public SyncRequest(int protocol, long mark, byte[] payload, Long kinds, Long since) {
        this.protocol = protocol;
        this.mark = mark;
        this.payload = payload;
        this.kinds = kinds;
        this.since = since;
    }

    @Override 
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SyncRequest)) {
            return false;
        }
        SyncRequest syncRequest = (SyncRequest)obj;
        if (this.protocol != syncRequest.protocol) {
            return false;
        }
        if (this.mark != syncRequest.mark) {
            return false;
        }
        if (!X3.j_2.a(this.payload, syncRequest.payload)) {
            return false;
        }
        if (!X3.j_2.a(this.kinds, syncRequest.kinds)) {
            return false;
        }
        if (!X3.j_2.a(this.since, syncRequest.since)) {
            return false;
        }
        return true;
    }

    @Override 
    public final int hashCode() {
        int protocolHash = Integer.hashCode(this.protocol);
        // Each step multiplies the running value by 31 before adding the next field, in the order
        // protocol, mark, payload, kinds, since.
        int mixed = A.n_2.f(protocolHash * 0x1F, 0x1F, this.mark);
        // Arrays.hashCode hashes the array contents and returns 0 for a null array.
        int payloadHash = Arrays.hashCode(this.payload);
        int withPayload = (payloadHash + mixed) * 0x1F;
        Long kinds = this.kinds;
        int sinceHash = 0;
        // A null kinds or since adds 0 at its step, so null and a Long whose hash is 0, such as
        // 0L, give the same value.
        int withKinds = withPayload + (kinds == null ? 0 : kinds.hashCode());
        int shifted = withKinds * 0x1F;
        Long since = this.since;
        if (since != null) {
            sinceHash = since.hashCode();
        }
        return shifted + sinceHash;
    }

    @Override 
    public final String toString() {
        // Arrays.toString lists the bytes as signed numbers, such as [1, -2], or prints null.
        String payloadText = Arrays.toString(this.payload);
        // Labels are short: p is protocol, m is mark, data is payload and types is kinds, which
        // matters when reading logs.
        StringBuilder builder = new StringBuilder("SyncRequest(p=");
        builder.append(this.protocol);
        builder.append(", m=");
        builder.append(this.mark);
        builder.append(", data=");
        builder.append(payloadText);
        builder.append(", types=");
        builder.append(this.kinds);
        builder.append(", since=");
        builder.append(this.since);
        builder.append(")");
        return builder.toString();
    }
}
