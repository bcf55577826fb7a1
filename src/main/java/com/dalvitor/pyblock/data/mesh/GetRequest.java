/*
 * Immutable request value holding a starting position and a count, compared and hashed on both
 * fields.
 */
package com.dalvitor.pyblock.data.mesh;

public final class GetRequest extends MeshCodec3 {
    public final long from;
    public final int count;

    public GetRequest(long from, int count) {
        super();
        this.from = from;
        this.count = count;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof GetRequest)) {
            return false;
        }
        GetRequest getRequest = (GetRequest)other;
        return this.from == getRequest.from ? this.count == getRequest.count : false;
    }

    @Override
    public final int hashCode() {
        // The hash is from's hash times 31 plus count's hash, so from 2 and count 5 give 2*31+5 =
        // 67. Equal requests therefore hash alike, as equals requires.
        return Integer.hashCode(this.count) + (Long.hashCode(this.from) * 0x1F);
    }

    @Override
    public final String toString() {
        return "Get(from=" + this.from + ", count=" + this.count + ")";
    }
}
