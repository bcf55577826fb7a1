/*
 * Holds a request id with its raw payload bytes; getSequenceNumber returns that request id.
 */
package com.dalvitor.pyblock.data.mesh;

public final class MessageWithId extends MeshCodec3 {
    public final long requestId;
    public final byte[] payload;

    public MessageWithId(long requestId, byte[] payload) {
        this.requestId = requestId;
        this.payload = payload;
    }

    public long getSequenceNumber() {
        return requestId;
    }
}
