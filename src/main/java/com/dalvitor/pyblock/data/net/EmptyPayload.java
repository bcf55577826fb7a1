/*
 * Payload with no data; the two instances are distinct objects, so only identity tells them apart.
 */
package com.dalvitor.pyblock.data.net;

public final class EmptyPayload extends Payload {
    public static final EmptyPayload empty = new EmptyPayload();
    public static final EmptyPayload blank = new EmptyPayload();
}
