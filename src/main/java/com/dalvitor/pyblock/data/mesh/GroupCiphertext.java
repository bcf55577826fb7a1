package com.dalvitor.pyblock.data.mesh;

/**
 * The outer envelope of a mesh group message as GroupMessageCrypto.encryptGroupMessage writes it
 * (records 0x01 group id, 0x02 epoch, 0x03 nonce, 0x04 ciphertext and tag); MeshCodec.parseGroupMessage
 * reads it for MeshSessionHandle.handlePacket and decryptGroupMessage opens it.
 */
public final class GroupCiphertext {
    public final byte[] groupId;
    public final long epoch;
    public final byte[] nonce;
    public final byte[] ciphertext;

    public GroupCiphertext(byte[] groupId, long epoch, byte[] nonce, byte[] ciphertext) {
        this.groupId = groupId;
        this.epoch = epoch;
        this.nonce = nonce;
        this.ciphertext = ciphertext;
    }
}
