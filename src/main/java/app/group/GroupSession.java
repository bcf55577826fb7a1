package app.group;

import app.norravio.Snapshot;
import app.mnemonic.KeyMaterial;

import java.security.NoSuchAlgorithmException;
import java.util.LinkedHashMap;

/**
 * One group conversation. [groupId] is derived from [key], and [secret] from [token]
 * when a token is set.
 */
public final class GroupSession {
    public final Roster meta;
    public final byte[] key;
    public final byte[] nonce;
    /** The group token, or null. */
    public byte[] token;
    public final long epoch;
    public final byte[] groupId;
    /** Derived from the token when one is given, else null. */
    public KeyMaterial secret;
    public Snapshot header;
    public final LinkedHashMap members;
    public Long expiry;
    public byte[] hash;

    public GroupSession(Roster meta, byte[] key, byte[] nonce, byte[] token, long epoch) throws NoSuchAlgorithmException {
        this.meta = meta;
        this.key = key;
        this.nonce = nonce;
        this.token = token;
        this.epoch = epoch;
        int[] bucketSizes = GroupProtocol.BUCKET_SIZES;
        // groupId is computed from key alone, so nonce, token and epoch never affect it.
        this.groupId = GroupProtocol.sha256(new byte[][]{key});
        KeyMaterial keyMaterial = null;
        // secret is derived only here, once. Assigning token later leaves secret unchanged, so set
        // both together.
        if (token != null) {
            byte[] rootHash = meta.rootHash;
            // This uses the roster's epoch and rootHash, not the epoch argument.
            keyMaterial = GroupProtocol.deriveGroupSubkeys(meta.epoch, token, rootHash);
        }
        this.secret = keyMaterial;
        this.members = new LinkedHashMap();
    }

    /** Whether the token is set. */
    public final boolean hasToken() {
        return this.token != null;
    }
}
