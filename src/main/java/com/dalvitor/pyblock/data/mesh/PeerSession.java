/*
 * Holds one peer's session state and drives a three-message handshake until it yields a pair of
 * ciphers. handleHandshakeMessage reads each token of the current message pattern, mixes keys and
 * the transcript hash, and consumes the payload. It then either finishes or returns the reply
 * built by NoiseHandshake.writeMessage. completeHandshake splits the symmetric state into two
 * ciphers and assigns them by role, wipes handshake secrets and drops the handshake. The session
 * is established only while both ciphers are set, and clear returns it to the empty state.
 */
package com.dalvitor.pyblock.data.mesh;

import arrays.ByteArrays;
import app.norravio.KeyStore2;
import nullsafety.NullChecks;

import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Per-peer Noise session state: handshake state, send and receive ciphers for established sessions
 * and the remote static public key learned during the handshake.
 */
public final class PeerSession {
    public final boolean initiator;
    /** Our static key, handed to the handshake. */
    public final byte[] localKey;

    public final long createdAt;
    public long lastActivity;
    public long sendCounter;
    public long receiveCounter;
    public byte[] remoteKey;

    public NoiseHandshake handshake;
    public ReplayProtectedCipher sendCipher;
    public ReplayProtectedCipher receiveCipher;

    public PeerSession(String peerID, boolean initiator, byte[] localKey, long createdAt) {
        NullChecks.checkParameter("peerID", peerID);
        this.initiator = initiator;
        this.localKey = localKey;
        this.createdAt = createdAt;
    }

    /**
     * Each cipher is reset before its reference is dropped; afterwards both isEstablished and
     * isHandshaking are false.
     */
    public final void clear() {
        ReplayProtectedCipher replayProtectedCipher = this.sendCipher;
        if (replayProtectedCipher != null) replayProtectedCipher.reset();
        ReplayProtectedCipher replayProtectedCipher2 = this.receiveCipher;
        if (replayProtectedCipher2 != null) replayProtectedCipher2.reset();
        this.sendCipher = null;
        this.receiveCipher = null;
        this.handshake = null;
    }

    public final void completeHandshake(NoiseHandshake h) throws MeshException2, InvalidKeyException, NoSuchAlgorithmException {
        // messageIndex counts processed messages, so all three must have been read or written.
        if (h.messageIndex < 3) throw new MeshException2("handshake not complete");
        KeyStore2 keyStore2 = h.symmetricState;
        byte[] chainingKey = (byte[]) keyStore2.chainingKey;
        // The copy is taken before the chaining key is replaced with 32 zero bytes below, so it
        // keeps the final value.
        byte[] clone = Arrays.copyOf(chainingKey, chainingKey.length);
        NullChecks.checkExpression("copyOf(...)", clone);
        // Splitting with empty input yields the two transport keys at indexes 0 and 1.
        ArrayList split = keyStore2.splitKeys(new byte[0]);
        // Hash, chaining key and handshake cipher are cleared so no handshake secrets remain in
        // the symmetric state.
        ByteArrays.wipe((byte[]) keyStore2.handshakeHash);
        keyStore2.chainingKey = new byte[32];
        ((ReplayProtectedCipher) keyStore2.cipherState).reset();
        ReplayProtectedCipher replayProtectedCipher = new ReplayProtectedCipher((byte[]) split.get(0), true);
        ReplayProtectedCipher replayProtectedCipher2 = new ReplayProtectedCipher((byte[]) split.get(1), true);
        byte[] ephemeralKey = h.localEphemeralKey;
        // The local ephemeral key is no longer needed once the split is done.
        if (ephemeralKey != null) ByteArrays.wipe(ephemeralKey);
        // The initiator sends with the first split key, the responder with the second.
        Triplet keys;
        if (h.initiator) {
            keys = new Triplet(replayProtectedCipher, replayProtectedCipher2, clone);
        } else {
            keys = new Triplet(replayProtectedCipher2, replayProtectedCipher, clone);
        }
        this.sendCipher = (ReplayProtectedCipher) keys.first;
        this.receiveCipher = (ReplayProtectedCipher) keys.second;
        this.remoteKey = h.remoteStaticKey;
        // Dropping the handshake leaves isEstablished true and isHandshaking false.
        this.handshake = null;
    }

    /** True once both directions have a usable cipher. */
    public final boolean isEstablished() { return this.sendCipher != null && this.receiveCipher != null; }

    /** True while a handshake is in progress but not yet complete. */
    public final boolean isHandshaking() { return this.handshake != null && !isEstablished(); }

    /**
     * Feed an inbound handshake message and return the outbound reply, or null when this message
     * completes the handshake. A responder without a handshake in progress starts a fresh
     * {@link NoiseHandshake}; an initiator without one is in an invalid state.
     */
    public final byte[] handleHandshakeMessage(byte[] message) {
        try {
            NullChecks.checkParameter("message", message);
            // An established session accepts no further handshake messages.
            if (isEstablished()) throw new MeshException2("invalid state");
            NoiseHandshake h = this.handshake;
            if (h == null) {
                // An initiator's handshake must already have been set before a reply can be read.
                if (this.initiator) throw new MeshException2("invalid state");
                h = new NoiseHandshake(false, this.localKey);
                this.handshake = h;
            }
            // Guards against a fourth message after the three-message pattern is done.
            if (h.messageIndex >= 3) throw new MeshException2("handshake complete");
            List<String> tokens = NoiseHandshake.messagePatterns(h.messageIndex);
            // off is the read position in message; each token consumes bytes from it, and whatever
            // follows is the payload.
            int off = 0;
            for (String token : tokens) {
                KeyStore2 keyStore2 = h.symmetricState;
                // 65535 matches no case, so an unknown token is ignored by the default branch.
                char c = 65535;
                // Tokens are matched by String.hashCode and then equals; for example "ee" hashes
                // to 101*31+101 = 3232.
                switch (token.hashCode()) {
                    case 101:
                        if (token.equals("e")) {
                            c = 0;
                        }
                        break;
                    case 115:
                        if (token.equals("s")) {
                            c = 1;
                        }
                        break;
                    case 3232:
                        if (token.equals("ee")) {
                            c = 2;
                        }
                        break;
                    case 3246:
                        if (token.equals("es")) {
                            c = 3;
                        }
                        break;
                    case 3666:
                        if (token.equals("se")) {
                            c = 4;
                        }
                        break;
                }
                switch (c) {
                    case 0:
                        // For example a 40-byte message whose pattern is just "e" takes bytes 0 to
                        // 31 as the remote ephemeral key, leaving off at 32 and an 8-byte payload.
                        if (message.length - off < 32) throw new MeshException2("invalid message");
                        byte[] ephemeral = ByteArrays.copyRange(message, off, off + 32);
                        SecureUtils.checkPublicKey(ephemeral);
                        h.remoteEphemeralKey = ephemeral;
                        off += 32;
                        keyStore2.mixHash(ephemeral);
                        break;
                    case 1:
                        // An encrypted static key carries a 16-byte tag.
                        int i;
                        // With a key set the static key spans 48 bytes (for example bytes 32 to 79
                        // when off is 32); without one it spans 32.
                        if (((ReplayProtectedCipher) keyStore2.cipherState).key != null) {
                            i = 48;
                        } else {
                            i = 32;
                        }
                        if (message.length - off < i) throw new MeshException2("invalid message");
                        byte[] staticKey = ByteArrays.copyRange(message, off, i + off);
                        try {
                            ReplayProtectedCipher replayProtectedCipher = (ReplayProtectedCipher) keyStore2.cipherState;
                            if (replayProtectedCipher.key != null) {
                                // Decryption uses the hash from before the ciphertext is mixed in;
                                // mixing first would change the associated data.
                                byte[] decrypted = replayProtectedCipher.decrypt2(staticKey, (byte[]) keyStore2.handshakeHash);
                                keyStore2.mixHash(staticKey);
                                staticKey = decrypted;
                            } else {
                                keyStore2.mixHash(staticKey);
                            }
                        } catch (MeshException2 e) {
                            throw new MeshException2("authentication failure");
                        }
                        SecureUtils.checkPublicKey(staticKey);
                        h.remoteStaticKey = staticKey;
                        off += i;
                        break;
                    // ee mixes the two ephemeral keys, the same pair on both sides.
                    case 2:
                        byte[] localEphemeral = h.localEphemeralKey;
                        byte[] remoteEphemeral = h.remoteEphemeralKey;
                        h.mixKey(localEphemeral, remoteEphemeral);
                        break;
                    case 3:
                        // es pairs the initiator's ephemeral key with the responder's static key,
                        // so each side uses the opposite local and remote keys and both derive the
                        // same secret.
                        if (h.initiator) {
                            byte[] local = h.localEphemeralKey;
                            byte[] remote = h.remoteStaticKey;
                            h.mixKey(local, remote);
                            break;
                        } else {
                            byte[] local = h.localStaticKey;
                            byte[] remote = h.remoteEphemeralKey;
                            h.mixKey(local, remote);
                            break;
                        }
                    case 4:
                        // se mirrors es: the initiator's static key with the responder's ephemeral
                        // key.
                        if (h.initiator) {
                            byte[] local = h.localStaticKey;
                            byte[] remote = h.remoteEphemeralKey;
                            h.mixKey(local, remote);
                            break;
                        } else {
                            byte[] local = h.localEphemeralKey;
                            byte[] remote = h.remoteStaticKey;
                            h.mixKey(local, remote);
                            break;
                        }
                    default:
                        break;
                }
            }
            // Remaining bytes after the tokens form the payload, which may be empty.
            byte[] payload = ByteArrays.copyRange(message, off, message.length);
            KeyStore2 keyStore22 = h.symmetricState;
            ReplayProtectedCipher replayProtectedCipher2 = (ReplayProtectedCipher) keyStore22.cipherState;
            if (replayProtectedCipher2.key != null) {
                replayProtectedCipher2.decrypt2(payload, (byte[]) keyStore22.handshakeHash);
            }
            // The payload bytes as received are mixed into the hash after the decryption step.
            keyStore22.mixHash(payload);
            boolean complete = false;
            h.messageIndex++;
            // Reading the third message finishes the handshake with no reply, so null is returned.
            if (h.messageIndex >= 3) {
                complete = true;
            }
            if (complete) {
                completeHandshake(h);
                return null;
            }
            byte[] writeMessage = NoiseHandshake.writeMessage(h);
            // If writing the reply moved the index to 3, the session is completed here and the
            // reply is still returned.
            if (h.messageIndex >= 3) {
                completeHandshake(h);
            }
            return writeMessage;

        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so checked exceptions pass through undeclared. The
        // RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }
}
