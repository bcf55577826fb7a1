/*
 * Payload that holds the caller's byte array as given, without copying it.
 */
package com.dalvitor.pyblock.data.net;

public final class BytesPayload extends Payload {
    public final byte[] bytes;

    public BytesPayload(byte[] bytes) {
        this.bytes = bytes;
    }
}
