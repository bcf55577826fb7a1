package app.group;

import app.crypto.PublicKeyHolder;
import app.dm.Session;

/**
 * One device a sender-key bundle is sealed to (GroupProtocol.encodeSenderKeyBundle): path 4
 * wraps to its prekey (ephemeral, prekeyPublic, kemPublic, wrapSeed), path 5 goes through an
 * existing ratchet session.
 */
public final class Recipient {
    public final byte[] deviceKey;
    public final byte[] nonce;
    public final int path;
    public final Session session;
    public final PublicKeyHolder ephemeral;
    public final byte[] prekeyPublic;
    public final byte[] kemPublic;
    public final byte[] wrapSeed;

    public Recipient(byte[] deviceKey, byte[] nonce, int path, Session session, PublicKeyHolder ephemeral, byte[] prekeyPublic, byte[] kemPublic, byte[] wrapSeed) {
        this.deviceKey = deviceKey;
        this.nonce = nonce;
        this.path = path;
        this.session = session;
        this.ephemeral = ephemeral;
        this.prekeyPublic = prekeyPublic;
        this.kemPublic = kemPublic;
        this.wrapSeed = wrapSeed;
    }
}
