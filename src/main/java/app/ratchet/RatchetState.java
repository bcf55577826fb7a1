package app.ratchet;

import app.crypto.PublicKeyHolder;

import java.util.LinkedHashMap;

/**
 * The double-ratchet state of one DM session: root key, this side's ratchet pair, the peer's
 * ratchet key, both chain keys and counters, the skipped message keys (label "ratchetKey:n" to
 * key) and the associated data. RatchetCrypto.decryptMessage works on a copy and hands it back
 * through {@link #update} once a message opened.
 */
public final class RatchetState {
    public byte[] rootKey;
    public PublicKeyHolder dhKeyPair;
    public String remotePublicKey;
    public byte[] sendChainKey;
    public byte[] recvChainKey;
    public int sendMessageNumber;
    public int recvMessageNumber;
    public int previousChainLength;
    public LinkedHashMap skippedKeys;
    public byte[] associatedData;

    public RatchetState(byte[] rootKey, PublicKeyHolder dhKeyPair, String remotePublicKey, byte[] sendChainKey,
            byte[] recvChainKey, int sendMessageNumber, int recvMessageNumber, int previousChainLength,
            LinkedHashMap skippedKeys, byte[] associatedData) {
        this.rootKey = rootKey;
        this.dhKeyPair = dhKeyPair;
        this.remotePublicKey = remotePublicKey;
        this.sendChainKey = sendChainKey;
        this.recvChainKey = recvChainKey;
        this.sendMessageNumber = sendMessageNumber;
        this.recvMessageNumber = recvMessageNumber;
        this.previousChainLength = previousChainLength;
        this.skippedKeys = skippedKeys;
        this.associatedData = associatedData;
    }

    /** Takes over every field of the state that opened a message. */
    public void update(RatchetState other) {
        rootKey = other.rootKey;
        dhKeyPair = other.dhKeyPair;
        remotePublicKey = other.remotePublicKey;
        sendChainKey = other.sendChainKey;
        recvChainKey = other.recvChainKey;
        sendMessageNumber = other.sendMessageNumber;
        recvMessageNumber = other.recvMessageNumber;
        previousChainLength = other.previousChainLength;
        skippedKeys = other.skippedKeys;
        associatedData = other.associatedData;
    }
}
