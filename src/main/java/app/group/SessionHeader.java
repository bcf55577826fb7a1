/*
 * Immutable header holding a version, identity key and nonce, plus optional sealed key, mac,
 * public key, salt and ratchet key.
 */
package app.group;

import app.crypto.PublicKeyHolder;

import app.dm.Session;

public final class SessionHeader {
    public final int version;
    public final byte[] identityKey;
    public final byte[] nonce;
    public final byte[] sealedKey;
    public final byte[] mac;
    public final PublicKeyHolder publicKey;
    public final byte[] salt;
    public final Session ratchetKey;

    public SessionHeader(int version, byte[] identityKey, byte[] nonce, byte[] sealedKey, byte[] mac, PublicKeyHolder publicKey, byte[] salt, Session ratchetKey, int mask) {
        byte[] sealedKeyValue;
        byte[] macValue;
        PublicKeyHolder publicKeyValue;
        byte[] saltValue;
        Session ratchetKeyValue;
        // Each mask bit forces its field to null whatever the argument: 8 sealedKey, 16 mac, 32
        // publicKey, 64 salt, 128 ratchetKey. version, identityKey and nonce are always stored.
        // For example, mask 24 nulls sealedKey and mac but keeps the other three optional fields.
        if ((mask & 8) != 0) {
            sealedKeyValue = null;
        } else {
            sealedKeyValue = sealedKey;
        }
        if ((mask & 16) != 0) {
            macValue = null;
        } else {
            macValue = mac;
        }
        if ((mask & 32) != 0) {
            publicKeyValue = null;
        } else {
            publicKeyValue = publicKey;
        }
        if ((mask & 64) != 0) {
            saltValue = null;
        } else {
            saltValue = salt;
        }
        if ((mask & 128) != 0) {
            ratchetKeyValue = null;
        } else {
            ratchetKeyValue = ratchetKey;
        }
        this.version = version;
        this.identityKey = identityKey;
        this.nonce = nonce;
        this.sealedKey = sealedKeyValue;
        this.mac = macValue;
        this.publicKey = publicKeyValue;
        this.salt = saltValue;
        this.ratchetKey = ratchetKeyValue;
    }
}
