/*
 * Root of the payload types: BytesPayload carries a byte array, EmptyPayload carries nothing.
 */
package com.dalvitor.pyblock.data.net;

public abstract class Payload {
}
