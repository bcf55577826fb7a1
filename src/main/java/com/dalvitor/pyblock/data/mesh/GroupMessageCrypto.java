/*
 * Seals and opens group chat messages in two layers: an inner TLV record carrying an Ed25519
 * signature over a domain-tagged body, then AES-GCM encryption whose associated data binds the
 * group id and epoch. encryptGroupMessage signs the output of buildAssociatedData through a
 * caller-supplied signer, packs the inner TLVs, encrypts them under a fresh random 12-byte nonce
 * and wraps the result in an outer TLV. decryptGroupMessage reverses this, takes its inputs from
 * fields of a NoiseState, and returns null on any length, parse, decryption or signature failure.
 */
package com.dalvitor.pyblock.data.mesh;

import app.dm.MultiLambda;
import cipher.AesGcm;
import collections.ByteArrays;
import core.Couple;
import core.ResultFailure;
import core.UnitValue;
import com.google.crypto.tink.subtle.Ed25519Verify;
import text.Encodings;

import java.io.ByteArrayOutputStream;
import java.security.SecureRandom;
import java.util.ArrayList;

/** Encrypts and signs group messages, and decrypts and verifies them. */
public final class GroupMessageCrypto {
    /**
     * Prefixed to every signed body so a signature made for these messages cannot stand for data
     * from another context.
     */
    public static final byte[] DOMAIN_TAG;

    /**
     * Shared generator for message nonces, created once in the static block.
     */
    public static final SecureRandom RANDOM;

    /**
     * build the signed body for a message. DOMAIN_TAG || groupID || epoch(4 BE)
     * || groupName UTF-8 || timestamp(8 BE) || content UTF-8.
     */
    public static byte[] buildAssociatedData(
            byte[] groupID, long epoch, String groupName, long timestamp, String content) {
        byte[] aad = ByteArrays.plus(DOMAIN_TAG, groupID);
        byte[] epoch4 = new byte[4];
        for (int i = 0; i < 4; i++) {
            // Only the low 32 bits of the epoch are kept, most significant first; for example,
            // epoch 258 gives bytes 00 00 01 02.
            epoch4[i] = (byte) ((epoch >>> ((3 - i) * 8)) & 0xFF);
        }
        aad = ByteArrays.plus(aad, epoch4);
        aad = ByteArrays.plus(aad, groupName.getBytes(Encodings.UTF_8));
        byte[] timestamp8 = new byte[8];
        for (int i = 0; i < 8; i++) {
            timestamp8[i] = (byte) ((timestamp >>> ((7 - i) * 8)) & 0xFF);
        }
        aad = ByteArrays.plus(aad, timestamp8);
        aad = ByteArrays.plus(aad, content.getBytes(Encodings.UTF_8));
        return aad;
    }

    public static final DecryptedGroupMessage decryptGroupMessage(
            NoiseState group, byte[] key) {
        // The NoiseState fields are read by position: handshakeHash as the group id, key as the
        // ciphertext, chainingKey as the nonce and nonce as the epoch.
        byte[] groupID = group.handshakeHash;
        // The AES key must be exactly 32 bytes.
        if (key.length != 32) return null;
        byte[] ciphertext = group.key;
        // The ciphertext must be longer than 16 bytes, the size of a GCM tag, so some plaintext
        // remains.
        if (ciphertext.length <= 16) return null;

        Object decryptResult;
        try {
            byte[] nonce = group.chainingKey;
            long epoch = group.nonce;
            byte[] epoch4 = new byte[4];
            for (int i = 0; i < 4; i++) {
                epoch4[i] = (byte) ((epoch >>> ((3 - i) * 8)) & 0xFF);
            }
            // The GCM associated data is only groupID followed by the 4-byte epoch, matching what
            // encryptGroupMessage uses; the fuller signed body is checked separately below.
            byte[] aad = ByteArrays.plus(groupID, epoch4);
            AesGcm cipher = new AesGcm(0, key);
            decryptResult = cipher.decrypt(nonce, ciphertext, aad);
        } catch (Throwable e2) {
            decryptResult = a.a_2.q(e2);
        }
        // A ResultFailure from the decrypt path, including one built in the catch, ends the call
        // with null.
        byte[] plaintext = (byte[]) (decryptResult instanceof ResultFailure ? null : decryptResult);
        if (plaintext == null) return null;

        ArrayList tlvs = MeshCodec3.parseTlvRecords(plaintext);
        if (tlvs == null) return null;
        String groupName = null;
        byte[] senderPublicKey = null;
        String senderNickname = null;
        Long timestamp = null;
        String content = null;
        byte[] signature = null;
        // Records with a repeated code overwrite the earlier value, and unknown codes are skipped.
        for (Couple pair : (ArrayList<Couple>) tlvs) {
            int code = ((Number) pair.first).intValue();
            byte[] value = (byte[]) pair.second;
            switch (code) {
                case 0x01:
                    groupName = MeshCodec3.decodeUtf8(value);
                    break;
                case 0x02:
                    // A sender key of the wrong length is ignored and leaves any earlier value in
                    // place.
                    if (value.length == 32) senderPublicKey = value;
                    break;
                case 0x03:
                    senderNickname = MeshCodec3.decodeUtf8(value);
                    break;
                case 0x04:
                    long raw = 0L;
                    if (value.length == 8) {
                        for (byte b : value) {
                            // Big-endian assembly: bytes 00 00 00 00 00 00 01 00 give 256.
                            raw = (raw << 8) | (b & 0xFF);
                        }
                        timestamp = raw;
                    } else {
                        // A wrong-length timestamp clears any earlier valid one, unlike the key
                        // and signature cases.
                        timestamp = null;
                    }
                    break;
                case 0x05:
                    content = MeshCodec3.decodeUtf8(value);
                    break;
                case 0x06:
                    if (value.length == 64) signature = value;
                    break;
                default:
                    break;
            }
        }

        // All six fields must be present and the group name non-empty, or the message is dropped.
        if (groupName == null || groupName.length() <= 0) return null;
        if (senderPublicKey == null) return null;
        if (senderNickname == null) return null;
        if (timestamp == null) return null;
        if (content == null) return null;
        if (signature == null) return null;

        // The signature is checked against the group id, epoch, name, timestamp and content as
        // decoded, so changing any of them fails verification.
        byte[] associatedData =
                buildAssociatedData(
                        groupID, group.nonce, groupName, (long) timestamp, content);
        if (senderPublicKey.length != 32 || signature.length != 64) return null;
        Object verifyResult;
        try {
            Ed25519Verify verifier = new Ed25519Verify(senderPublicKey);
            // A bad signature throws from verify, becomes a ResultFailure in the catch and leads
            // to null.
            verifier.verify(signature, associatedData);
            verifyResult = UnitValue.INSTANCE;
        } catch (Throwable e2) {
            verifyResult = a.a_2.q(e2);
        }
        if (verifyResult instanceof ResultFailure) return null;

        return new DecryptedGroupMessage(
                (long) timestamp,
                groupName,
                senderNickname,
                content,
                senderPublicKey);
    }

    public static final byte[] encryptGroupMessage(
            String text,
            String groupName,
            String senderNickname,
            byte[] senderSigningKey,
            long timestamp,
            byte[] groupID,
            long epoch,
            byte[] enc,
            MultiLambda sign) {
        byte[] associatedData =
                buildAssociatedData(groupID, epoch, groupName, timestamp, text);
        // The signer receives the exact bytes that decryptGroupMessage later verifies, and it must
        // return a 64-byte signature.
        byte[] sig = (byte[]) sign.invoke(associatedData);
        if (sig.length != 64) return null;

        ByteArrayOutputStream inner = new ByteArrayOutputStream();
        // The inner TLV codes 0x01 to 0x06 must match the switch in decryptGroupMessage; any write
        // failure aborts with null.
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x01, groupName.getBytes(Encodings.UTF_8))) return null;
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x02, senderSigningKey)) return null;
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x03, senderNickname.getBytes(Encodings.UTF_8))) return null;
        byte[] timestamp8 = new byte[8];
        for (int i = 0; i < 8; i++) {
            timestamp8[i] = (byte) ((timestamp >>> ((7 - i) * 8)) & 0xFF);
        }
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x04, timestamp8)) return null;
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x05, text.getBytes(Encodings.UTF_8))) return null;
        if (!MeshCodec3.writeLengthPrefixed(inner, 0x06, sig)) return null;
        // The encryption key length is checked only after the inner record is built.
        if (enc.length != 32) return null;

        byte[] nonce = new byte[12];
        // A fresh random nonce is made for each message and travels in the outer record, so it is
        // never derived from state.
        RANDOM.nextBytes(nonce);

        Object sealResult;
        try {
            byte[] plaintext = inner.toByteArray();
            byte[] generation = MeshCodec3.toBigEndian4(epoch);
            byte[] aad = ByteArrays.plus(groupID, generation);
            AesGcm cipher = new AesGcm(0, enc);
            sealResult = cipher.encrypt(nonce, plaintext, aad);
        } catch (Throwable e2) {
            sealResult = a.a_2.q(e2);
        }
        byte[] ciphertextAndTag = (byte[]) (sealResult instanceof ResultFailure ? null : sealResult);
        if (ciphertextAndTag == null) return null;

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The outer record carries the group id, the 4-byte epoch, the nonce and the ciphertext
        // with its tag, in that order.
        if (!MeshCodec3.writeLengthPrefixed(out, 0x01, groupID)) return null;
        if (!MeshCodec3.writeLengthPrefixed(out, 0x02, MeshCodec3.toBigEndian4(epoch))) return null;
        if (!MeshCodec3.writeLengthPrefixed(out, 0x03, nonce)) return null;
        if (!MeshCodec3.writeLengthPrefixed(out, 0x04, ciphertextAndTag)) return null;
        return out.toByteArray();
    }

    static {
        // The label's UTF-8 bytes become DOMAIN_TAG.
        byte[] bytes = "bitchat-group-msg-v1".getBytes(Encodings.UTF_8);
        DOMAIN_TAG = bytes;
        RANDOM = new SecureRandom();
    }
}
