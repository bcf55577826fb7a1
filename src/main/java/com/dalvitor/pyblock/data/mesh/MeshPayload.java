package com.dalvitor.pyblock.data.mesh;

/**
 * The base of the payment links peers send each other as pyblock: links (MeshDispatch.parseDeepLink):
 * tx relay and ack, wrong chain, address request and reply, payment request and its cancel, and
 * receipts. Mesh frames are MeshCodec3's; the chat message is MeshMessage.
 */
public abstract class MeshPayload {
}
