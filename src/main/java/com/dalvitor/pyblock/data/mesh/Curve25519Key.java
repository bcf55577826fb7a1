/*
 * Computes and holds key material for one mesh identity: a Curve25519 point from a 32-byte private
 * scalar, an Ed25519 public key from a separate seed, and a short fingerprint of that point as hex
 * and as bytes. All of it is derived once in the constructor, where any checked exception escapes
 * unwrapped through sneakyThrow. fingerprint hashes the point with SHA-256 on each call, and seal
 * signs data with the seed.
 */
package com.dalvitor.pyblock.data.mesh;

import crypto.Curve25519;
import intrinsics.Intrinsics;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.util.Arrays;
import com.google.crypto.tink.subtle.Ed25519Sign;

public final class Curve25519Key {

    public final byte[] privateKey;

    public final byte[] key;

    public final byte[] sharedSecret;

    public final byte[] publicKey;

    public final String sharedSecretHex;

    public final byte[] sharedSecretHash;

    public Curve25519Key(byte[] privateKey, byte[] key) {
        try {
            this.privateKey = privateKey;
            this.key = key;
            // Length is the only check on the scalar, and it runs before any derivation.
            if (privateKey.length != 32) {
                throw new InvalidKeyException("Private key must have 32 bytes.");
            }
            // Base point u = 9
            byte[] basePoint = new byte[32];
            basePoint[0] = 9;
            // Despite the field name, this depends only on privateKey and the base point, so it is
            // the same whatever peer it is used with.
            byte[] point = Curve25519.scalarMult(privateKey, basePoint);
            this.sharedSecret = point;
            // Copied to exactly 32 bytes, so the field does not share the array Tink returned.
            byte[] publicKeyCopy = Arrays.copyOf(Ed25519Sign.KeyPair.newKeyPairFromSeed(key).getPublicKey(), 32);
            Intrinsics.checkNotNullExpressionValue("getPublicKey(...)", publicKeyCopy);
            this.publicKey = publicKeyCopy;
            String fingerprintHex = MeshCodec3.shortFingerprint(point);
            this.sharedSecretHex = fingerprintHex;
            byte[] fingerprintBytes = SecureUtils.hexToBytes(fingerprintHex);
            // If the fingerprint hex fails to decode, the constructor throws here.
            Intrinsics.checkNotNull(fingerprintBytes);
            this.sharedSecretHash = fingerprintBytes;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final String fingerprint() {
        try {
            byte[][] inputs = {this.sharedSecret};
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            for (byte[] input : inputs) {
                digest.update(input);
            }
            byte[] hash = digest.digest();
            Intrinsics.checkNotNullExpressionValue("digest(...)", hash);
            return SecureUtils.bytesToHex(hash);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    public final byte[] seal(byte[] data) {
        Intrinsics.checkNotNullParameter("data", data);
        return MeshCodec3.ed25519Sign(this.key, data);
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
