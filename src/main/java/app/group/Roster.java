/*
 * Immutable group roster carrying two hashes, an epoch, timestamps, flags, an expiry, a name, a
 * signature, members and an optional picture. withMembers and copy$default build modified copies,
 * equals and hashCode cover every field, and toString reveals only the epoch, member count and
 * whether a picture exists.
 */
package app.group;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.Arrays;
import java.util.List;

import app.hash.HashMix;
import app.norravio.NorravioEventHandler;
import app.sort.SelectorComparator;

public final class Roster {
    public final byte[] rootHash;
    public final long epoch;
    public final byte[] prevHash;
    public final long createdAt;
    public final int flags;
    public final long updatedAt;
    public final long expiresAt;
    public final String name;
    public final byte[] signature;
    public final List members;
    public final String picture;

    public Roster(byte[] rootHash, long epoch, byte[] prevHash, long createdAt, int flags, long updatedAt, long expiresAt, String name, byte[] signature, List members, String picture) {
        this.rootHash = rootHash;
        this.epoch = epoch;
        this.prevHash = prevHash;
        this.createdAt = createdAt;
        this.flags = flags;
        this.updatedAt = updatedAt;
        this.expiresAt = expiresAt;
        this.name = name;
        this.signature = signature;
        this.members = members;
        this.picture = picture;
    }

    /**
     * Mask 1535 sets every copy bit except 512, so only the member list changes. The new list is
     * passed through J3.m_2.V0 with a SelectorComparator, and all other fields are kept.
     */
    public final Roster withMembers(List members) {
        return copy$default(this, 0L, null, 0L, 0, 0L, null, J3.m_2.V0(members, new SelectorComparator(3, new NorravioEventHandler(24))), null, 1535);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Roster)) {
            return false;
        }
        Roster roster = (Roster) obj;
        return X3.j_2.a(this.rootHash, roster.rootHash) && this.epoch == roster.epoch && X3.j_2.a(this.prevHash, roster.prevHash) && this.createdAt == roster.createdAt && this.flags == roster.flags && this.updatedAt == roster.updatedAt && this.expiresAt == roster.expiresAt && X3.j_2.a(this.name, roster.name) && X3.j_2.a(this.signature, roster.signature) && X3.j_2.a(this.members, roster.members) && X3.j_2.a(this.picture, roster.picture);
    }

    @Override
    public final int hashCode() {
        // rootHash, prevHash and signature are hashed by content with Arrays.hashCode, and a null
        // picture adds 0.
        int withEpoch = HashMix.mixLong(Arrays.hashCode(this.rootHash) * 31, 31, this.epoch);
        int withCreatedAt = HashMix.mixLong((Arrays.hashCode(this.prevHash) + withEpoch) * 31, 31, this.createdAt);
        int withName = BlakeHelpers.mixString(HashMix.mixLong(HashMix.mixLong(HashMix.mixInt(this.flags, withCreatedAt, 31), 31, this.updatedAt), 31, this.expiresAt), 31, this.name);
        int withSignature = (Arrays.hashCode(this.signature) + withName) * 31;
        int withMembers = HashMix.mixList(this.members, withSignature, 31);
        String picture = this.picture;
        return withMembers + (picture == null ? 0 : picture.hashCode());
    }

    @Override
    public final String toString() {
        // No hashes, name or member values are printed, e.g. "Roster(epoch=4, members=3,
        // picture=false)".
        int size = this.members.size();
        boolean hasPicture = this.picture != null;
        return "Roster(epoch=" + this.epoch + ", members=" + size + ", picture=" + hasPicture + ")";
    }

    /**
     * Each set mask bit keeps the roster's own value for a field: 2 epoch, 4 prevHash, 8
     * createdAt, 16 flags, 32 updatedAt, 128 name, 512 members, 1024 picture. A clear bit takes
     * the argument instead. rootHash, expiresAt and signature are always copied from the original.
     * For example, mask 1534 keeps everything, because bit 512 is set too.
     */
    public static Roster copy$default(Roster roster, long epoch, byte[] prevHash, long createdAt, int flags, long updatedAt, String name, List members, String picture, int mask) {
        byte[] rootHash = roster.rootHash;
        if ((mask & 2) != 0) {
            epoch = roster.epoch;
        }
        long newEpoch = epoch;
        if ((mask & 4) != 0) {
            prevHash = roster.prevHash;
        }
        byte[] newPrevHash = prevHash;
        if ((mask & 8) != 0) {
            createdAt = roster.createdAt;
        }
        long newCreatedAt = createdAt;
        if ((mask & 16) != 0) {
            flags = roster.flags;
        }
        int newFlags = flags;
        if ((mask & 32) != 0) {
            updatedAt = roster.updatedAt;
        }
        long newUpdatedAt = updatedAt;
        long expiresAt = roster.expiresAt;
        String newName = roster.name;
        if ((mask & 128) == 0) {
            newName = name;
        }
        byte[] signature = roster.signature;
        List newMembers = roster.members;
        if ((mask & 512) == 0) {
            newMembers = members;
        }
        String newPicture = roster.picture;
        if ((mask & 1024) == 0) {
            newPicture = picture;
        }
        return new Roster(rootHash, newEpoch, newPrevHash, newCreatedAt, newFlags, newUpdatedAt, expiresAt, newName, signature, newMembers, newPicture);
    }
}
