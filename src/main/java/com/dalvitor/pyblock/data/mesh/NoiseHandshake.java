/*
 * Builds the outgoing messages of a three-message Noise-style handshake over Curve25519 for either
 * role. The constructor derives the local static public key and seeds the symmetric state.
 * writeMessage then emits the tokens for the current message index, mixing public keys into the
 * handshake hash and Diffie-Hellman results into the chaining and cipher keys through mixKey.
 * Remote keys are read from fields that must already hold the peer's keys when a token needs them.
 */
package com.dalvitor.pyblock.data.mesh;

import crypto.Curve25519;
import crypto.MeshRandomBytes;
import java.io.ByteArrayOutputStream;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import app.norravio.KeyStore2;

public final class NoiseHandshake {

    // Known low-order Curve25519 points.
    public static final List lowOrderPoints;
    /**
     * When set, this key replaces the random one for the next e token only and is cleared once
     * used.
     */
    public byte[] presetEphemeralKey;
    public final KeyStore2 symmetricState;
    public final boolean initiator;
    public final byte[] localStaticKey;
    public final byte[] localStaticPublicKey;
    public byte[] localEphemeralKey;
    /**
     * Index of the next handshake message; it selects the token list, and writeMessage advances it
     * after each message and refuses indices of 3 or more.
     */
    public int messageIndex;
    public byte[] remoteEphemeralKey;
    public byte[] remoteStaticKey;

    static {
        byte[] zeroPoint = new byte[32];
        byte[] onePoint = new byte[32];
        onePoint[0] = 1;
        byte[] highOnePoint = new byte[32];
        highOnePoint[31] = 1;
        byte[] orderEightPoint = SecureUtils.hexToBytes("e0eb7a7c3b41b8ae1656e3faf19fc46ada098deb9c32b1fd866205165f49b800");
        byte[] otherOrderEightPoint = SecureUtils.hexToBytes("5f9c95bca3508c24b1d0b1559c83ef5b04445cc4581c8e86d8224eddd09f1157");
        byte[] allOnesPoint = new byte[32];
        for (int index = 0; index < 32; index++) {
            allOnesPoint[index] = -1;
        }
        byte[] primeMinusOnePoint = new byte[32];
        for (int index = 0; index < 32; index++) {
            primeMinusOnePoint[index] = -1;
        }
        primeMinusOnePoint[0] = -38;
        byte[] primePoint = new byte[32];
        for (int index = 0; index < 32; index++) {
            primePoint[index] = -1;
        }
        primePoint[0] = -37;
        lowOrderPoints = Z3.a_2.E(new byte[][]{zeroPoint, onePoint, highOnePoint, orderEightPoint, otherOrderEightPoint, allOnesPoint, primeMinusOnePoint, primePoint});
    }

    public NoiseHandshake(boolean initiator, byte[] localStaticKey) {
        try {
            byte[] arr = new byte[0];
            this.initiator = initiator;
            this.localStaticKey = localStaticKey;
            this.symmetricState = new KeyStore2(25);
            if (localStaticKey.length != 32) {
                throw new InvalidKeyException("Private key must have 32 bytes.");
            }
            // Byte 0 set to 9 with the rest zero is the X25519 base point u = 9, so scalarMult
            // yields the public key matching localStaticKey.
            byte[] basePoint = new byte[32];
            basePoint[0] = 9;
            this.localStaticPublicKey = Curve25519.scalarMult(localStaticKey, basePoint);
            symmetricState.mixHash(arr);
        } catch (Throwable thrown) {
            // Checked exceptions, including the InvalidKeyException for a wrong-length key, leave
            // the constructor unwrapped rather than inside a RuntimeException.
            throw sneakyThrow(thrown);
        }
    }

    // Tokens of the Noise XX pattern for each handshake message.
    public static java.util.List messagePatterns(int index) {
        // Index 0 selects just e, index 1 selects e, ee, s, es, and any other index selects s, se.
        java.util.List list = index != 0 ? (index != 1 ? Z3.a_2.E(new String[]{"s", "se"}) : Z3.a_2.E(new String[]{"e", "ee", "s", "es"}))
                : Z3.a_2.D("e");

        return list;
    }

    /**
     * Runs one Diffie-Hellman step, failing with missing keys if either key is null, such as a
     * remote key not yet received. The symmetric state's hkdf takes the X25519 result; its first
     * output becomes the chaining key and its second the cipher key. The send nonce restarts at 0
     * for the new key.
     */
    public final void mixKey(byte[] privateKey, byte[] publicKey) throws MeshException2, InvalidKeyException, NoSuchAlgorithmException {
        if (privateKey == null || publicKey == null) {
            throw new MeshException2("missing keys");
        }
        byte[] sharedSecret;
        try {
            sharedSecret = Curve25519.scalarMult(privateKey, publicKey);
        } catch (Exception e) {
            throw new MeshException2("invalid public key");
        }
        KeyStore2 state = this.symmetricState;
        ArrayList derived = state.hkdf(sharedSecret);
        state.chainingKey = (byte[]) derived.get(0);
        byte[] cipherKey = (byte[]) derived.get(1);
        ReplayProtectedCipher cipher = (ReplayProtectedCipher) state.cipherState;
        cipher.key = cipherKey;
        cipher.sendNonce = 0L;
        J3.l_2.j0(sharedSecret);
    }

    /**
     * Concatenates the bytes each token adds with a trailing payload. Only e and s add bytes,
     * while ee, es and se only update keys. Once messageIndex reaches 3 the method throws
     * handshake complete, and checked exceptions escape unwrapped through sneakyThrow.
     */
    public static byte[] writeMessage(NoiseHandshake handshake) {
        try {
            if (handshake.messageIndex < 3) {
                ByteArrayOutputStream stream = new ByteArrayOutputStream();
                Iterator iterator = NoiseHandshake.messagePatterns(handshake.messageIndex).iterator();
                while (iterator.hasNext()) {
                    String token = (String) iterator.next();
                    // The hash routes each token and equals confirms it. 101 and 115 are the char
                    // codes of e and s, and 3232 is 101*31+101 for ee; 3246 and 3666 are es and se
                    // computed the same way.
                    switch (token.hashCode()) {
                        case 101:
                            if (token.equals("e")) {
                                byte[] ephemeralKey;
                                if (handshake.presetEphemeralKey != null) {
                                    ephemeralKey = handshake.presetEphemeralKey;
                                } else {
                                    ephemeralKey = MeshRandomBytes.randomBytes(32);
                                    ephemeralKey[0] = ((byte) (ephemeralKey[0] | 7));
                                    ephemeralKey[31] = ((byte) (ephemeralKey[31] & 63));
                                    ephemeralKey[31] = ((byte) (ephemeralKey[31] | -128));
                                }

                                // Clearing the preset means any later e token draws a fresh random
                                // key.
                                handshake.presetEphemeralKey = null;
                                handshake.localEphemeralKey = ephemeralKey;
                                if (ephemeralKey.length != 32) {
                                    throw new InvalidKeyException("Private key must have 32 bytes.");
                                }
                                byte[] basePoint = new byte[32];
                                basePoint[0] = 9;
                                byte[] ephemeralPublicKey = Curve25519.scalarMult(ephemeralKey, basePoint);
                                stream.write(ephemeralPublicKey);
                                handshake.symmetricState.mixHash(ephemeralPublicKey);
                                break;
                            }
                            break;
                        case 115:
                            if (token.equals("s")) {
                                byte[] payload = handshake.localStaticPublicKey;
                                KeyStore2 state = handshake.symmetricState;
                                ReplayProtectedCipher cipher = (ReplayProtectedCipher) state.cipherState;
                                // With no cipher key yet, the static public key goes out in clear.
                                // Otherwise it is encrypted with the current handshake hash passed
                                // to encrypt2, and the ciphertext rather than the plaintext is
                                // hashed.
                                if (cipher.key != null) {
                                    payload = cipher.encrypt2(payload, ((byte[]) state.handshakeHash));
                                    state.mixHash(payload);
                                } else {
                                    state.mixHash(payload);
                                }

                                stream.write(payload);
                                break;
                            }
                            break;
                        case 3232:
                            if (token.equals("ee")) {
                                handshake.mixKey(handshake.localEphemeralKey, handshake.remoteEphemeralKey);
                                break;
                            }
                            break;
                        case 3246:
                            if (token.equals("es")) {
                                // The roles pair keys as mirrors: the initiator uses its ephemeral
                                // with the remote static, and the responder uses its static with
                                // the remote ephemeral. These are the same two key pairs seen from
                                // each side, so both compute one shared secret.
                                if (handshake.initiator) {
                                    handshake.mixKey(handshake.localEphemeralKey, handshake.remoteStaticKey);
                                } else {
                                    handshake.mixKey(handshake.localStaticKey, handshake.remoteEphemeralKey);
                                }
                            }
                            break;
                        case 3666:
                            if (token.equals("se")) {
                                if (handshake.initiator) {
                                    handshake.mixKey(handshake.localStaticKey, handshake.remoteEphemeralKey);
                                } else {
                                    handshake.mixKey(handshake.localEphemeralKey, handshake.remoteStaticKey);
                                }
                            }
                            break;
                    }
                }

                ReplayProtectedCipher cipher = (ReplayProtectedCipher) handshake.symmetricState.cipherState;

                // Every message ends with an empty payload. It is passed through encrypt2 once a
                // cipher key exists and is hashed either way.
                byte[] payload = new byte[0];
                if (cipher.key != null) {
                    payload = cipher.encrypt2(payload, (byte[]) handshake.symmetricState.handshakeHash);
                    handshake.symmetricState.mixHash(payload);
                } else {
                    handshake.symmetricState.mixHash(payload);
                }

                stream.write(payload);
                // An exception anywhere earlier leaves the index unchanged.
                handshake.messageIndex++;
                return stream.toByteArray();
            }

            throw new MeshException2("handshake complete");
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
