package com.dalvitor.pyblock.data.mesh;

/**
 * A courier envelope opened with one of our keys (CourierCrypto.openCourierMessage): the sender's
 * static key, the message id and text, the 16-byte item id whose digest is the header's ack tag
 * (handed back as the ack secret), and the send time in ms.
 */
public final class OpenedMessage extends MeshCodec3 {
    public final byte[] sender;
    public final String messageId;
    public final String text;
    public final byte[] ackSecret;
    public final long createdMs;

    public OpenedMessage(byte[] sender, String messageId, String text, byte[] ackSecret, long createdMs) {
        this.sender = sender;
        this.messageId = messageId;
        this.text = text;
        this.ackSecret = ackSecret;
        this.createdMs = createdMs;
    }
}
