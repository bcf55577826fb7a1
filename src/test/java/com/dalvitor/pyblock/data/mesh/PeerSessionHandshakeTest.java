/*
 * Runs a three-message Noise XX exchange between an initiating PeerSession and a responding one,
 * then checks the resulting ciphers and the static keys each side learned. The initiator's
 * handshake must be assigned before writeMessage makes the first message. Each reply from
 * handleHandshakeMessage is passed to the other side, and the responder returns null after the
 * third message. A second test flips one byte of the responder's reply and expects authentication
 * to fail with the initiator left unestablished.
 */
package com.dalvitor.pyblock.data.mesh;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.crypto.tink.subtle.X25519;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import org.junit.Test;

/**
 * A mesh link's Noise XX handshake as HandshakeManager starts it (the initiator writes the first
 * message, each side feeds the other's message to its PeerSession), then a message over the
 * resulting ciphers.
 */
public class PeerSessionHandshakeTest {
    /**
     * Each party gets a fresh random 32-byte X25519 private key, so no result depends on fixed key
     * values.
     */
    private static byte[] key() {
        byte[] key = new byte[32];
        new SecureRandom().nextBytes(key);
        return key;
    }

    @Test
    public void handshakeEstablishesMatchingCiphersAndLearnsEachStaticKey() throws Exception {
        byte[] aliceKey = key();
        byte[] bobKey = key();
        PeerSession alice = new PeerSession("bob", true, aliceKey, 0L);
        byte[] first = NoiseHandshake.writeMessage(alice.handshake = new NoiseHandshake(true, aliceKey));
        PeerSession bob = new PeerSession("alice", false, bobKey, 0L);
        byte[] second = bob.handleHandshakeMessage(first);
        byte[] third = alice.handleHandshakeMessage(second);
        // The responder has nothing more to send once it has the third message, so null ends the
        // exchange.
        assertNull(bob.handleHandshakeMessage(third));

        assertTrue(alice.isEstablished() && bob.isEstablished());
        // Each side must hold the public key derived from the other's private key, learned during
        // the handshake.
        assertArrayEquals(X25519.publicFromPrivate(bobKey), alice.remoteKey);
        assertArrayEquals(X25519.publicFromPrivate(aliceKey), bob.remoteKey);
        byte[] text = "hello mesh".getBytes(StandardCharsets.UTF_8);
        byte[] sealed = alice.sendCipher.encrypt2(text, new byte[0]);
        assertArrayEquals(text, bob.receiveCipher.decrypt2(sealed, new byte[0]));
        // Decrypting the same sealed bytes a second time must be refused with "replay".
        try {
            bob.receiveCipher.decrypt2(sealed, new byte[0]);
            fail("a replayed message was accepted");
        } catch (MeshException2 expected) {
            assertEquals("replay", expected.getMessage());
        }
    }

    @Test
    public void tamperedStaticKeyFailsAuthentication() throws Exception {
        byte[] aliceKey = key();
        PeerSession alice = new PeerSession("bob", true, aliceKey, 0L);
        byte[] first = NoiseHandshake.writeMessage(alice.handshake = new NoiseHandshake(true, aliceKey));
        byte[] second = new PeerSession("alice", false, key(), 0L).handleHandshakeMessage(first);
        // The responder's encrypted static key follows its 32-byte ephemeral key.
        second[40] ^= 1;
        try {
            // The flipped bit lies inside the encrypted static key, so its authentication tag no
            // longer matches.
            alice.handleHandshakeMessage(second);
            fail("a tampered handshake message was accepted");
        } catch (Exception expected) {
            // handleHandshakeMessage rethrows MeshException2 undeclared.
            assertTrue(expected instanceof MeshException2);
            assertEquals("authentication failure", expected.getMessage());
        }
        // After the failure the initiator stays unestablished.
        assertTrue(!alice.isEstablished());
    }
}
