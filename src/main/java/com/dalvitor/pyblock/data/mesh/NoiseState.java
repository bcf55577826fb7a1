/*
 * Symmetric state for a Noise-style handshake: a running SHA-256 handshake hash, a chaining key,
 * and an AES-GCM key with a counter nonce. mixKey derives a fresh key from new key material
 * through MeshCodec3.hmacSha256 and resets the counter. encryptWithAd and decryptWithAd bind each
 * message to the current hash and then fold the ciphertext into it, so both peers must make the
 * same calls in the same order to keep their hashes equal. The prologue constructor leaves key
 * null, so mixKey must run before any encryption or decryption.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import crypto.AesGcm;
import intrinsics.NullChecks;
import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

public final class NoiseState {
    public byte[] chainingKey;
    public byte[] handshakeHash;
    public byte[] key;
    public long nonce;

    public NoiseState(long nonce, byte[] handshakeHash, byte[] chainingKey, byte[] key) {
        this.handshakeHash = handshakeHash;
        this.nonce = nonce;
        this.chainingKey = chainingKey;
        this.key = key;
    }

    public final byte[] decryptWithAd(byte[] ciphertext) throws GeneralSecurityException {
        byte[] cipherKey = this.key;
        NullChecks.checkNotNull(cipherKey);
        byte[] iv = nonceBytes();
        byte[] aad = this.handshakeHash;
        NullChecks.checkParameter("aad", aad);
        // The handshake hash serves as associated data; if decryption throws, nonce and hash stay
        // unchanged because both updates come after it.
        byte[] plaintext = new AesGcm(0, cipherKey).decrypt(iv, ciphertext, aad);
        NullChecks.checkExpression("decrypt(...)", plaintext);
        this.nonce++;
        // Hashing the ciphertext rather than the plaintext keeps this side's hash equal to the
        // sender's, which mixed the same bytes after encrypting.
        mixHash(ciphertext);
        return plaintext;
    }

    public final byte[] encryptWithAd(byte[] plaintext) throws NoSuchAlgorithmException {
        byte[] cipherKey = this.key;
        NullChecks.checkNotNull(cipherKey);
        byte[] iv = nonceBytes();
        byte[] aad = this.handshakeHash;
        NullChecks.checkParameter("aad", aad);
        byte[] ciphertext = new AesGcm(0, cipherKey).encrypt(iv, plaintext, aad);
        NullChecks.checkExpression("encrypt(...)", ciphertext);
        this.nonce++;
        mixHash(ciphertext);
        return ciphertext;
    }

    public final void mixHash(byte[] data) throws NoSuchAlgorithmException {
        byte[][] parts = {this.handshakeHash, data};
        MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
        for (int i = 0; i < 2; i++) {
            messageDigest.update(parts[i]);
        }
        byte[] digest = messageDigest.digest();
        NullChecks.checkExpression("digest(...)", digest);
        this.handshakeHash = digest;
    }

    public final void mixKey(byte[] inputKeyMaterial) throws InvalidKeyException, NoSuchAlgorithmException {
        // Two-step HMAC expansion: a temporary key from the chaining key and the input, then the
        // new chaining key from byte 1, and the cipher key from that new chaining key followed by
        // byte 2.
        byte[] tempKey = MeshCodec3.hmacSha256(this.chainingKey, inputKeyMaterial);
        byte[] newChainingKey = MeshCodec3.hmacSha256(tempKey, new byte[]{1});
        byte[] newKey = MeshCodec3.hmacSha256(tempKey, ByteArrays.concat(newChainingKey, new byte[]{2}));
        this.chainingKey = newChainingKey;
        this.key = newKey;
        // A new key starts its nonce count again at zero.
        this.nonce = 0L;
    }

    /** 12-byte nonce: four zero bytes followed by the little-endian counter. */
    public final byte[] nonceBytes() {
        byte[] bytes = new byte[12];
        for (int i = 0; i < 8; i++) {
            // Example: nonce 1 sets byte 4 to 1 and leaves every other byte zero.
            bytes[i + 4] = (byte) (this.nonce >>> (i * 8));
        }
        return bytes;
    }

    public NoiseState(byte[] prologue) throws NoSuchAlgorithmException {
        // Arrays.copyOf zero-pads a shorter protocol name to 32 bytes or truncates a longer one;
        // the chaining key starts as a separate copy of that value.
        byte[] initialHash = Arrays.copyOf(CourierCrypto.NOISE_PROTOCOL_NAME, 32);
        NullChecks.checkExpression("copyOf(...)", initialHash);
        this.handshakeHash = initialHash;
        byte[] initialChainingKey = Arrays.copyOf(initialHash, initialHash.length);
        NullChecks.checkExpression("copyOf(...)", initialChainingKey);
        this.chainingKey = initialChainingKey;
        mixHash(prologue);
    }
}
