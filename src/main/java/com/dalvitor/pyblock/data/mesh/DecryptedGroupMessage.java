package com.dalvitor.pyblock.data.mesh;

/**
 * A mesh group message GroupMessageCrypto.decryptGroupMessage opened and verified: its id (record
 * 0x01, the upper-case UUID MeshMessageSender also stores), the sender's nickname, text and
 * signing key, and its time in milliseconds.
 */
public final class DecryptedGroupMessage {
    public final long timestamp;
    public final String id;
    public final String nickname;
    public final String text;
    public final byte[] sender;

    public DecryptedGroupMessage(long timestamp, String id, String nickname, String text, byte[] sender) {
        this.timestamp = timestamp;
        this.id = id;
        this.nickname = nickname;
        this.text = text;
        this.sender = sender;
    }
}
