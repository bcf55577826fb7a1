/*
 * Describes a mesh group (id, name, key, creation time, members, creator fingerprint and
 * signature) and decides whether it can be accepted. isValid finds the creator among the members,
 * rebuilds the signed bytes with MeshCodec3.encodeMembers and MeshCodec3.deriveGroupKey, and
 * verifies the stored signature with the creator's signing key.
 */
package com.dalvitor.pyblock.data.mesh;

import intrinsics.NullChecks;
import java.util.Iterator;
import java.util.List;
import result.Failure;
import result.Unit;
import com.google.crypto.tink.subtle.Ed25519Verify;
import text.Charsets;

public final class MeshGroup2 {
    /**
     * UTF-8 bytes of a fixed version label, built once at class load.
     */
    public static final byte[] GROUP_SALT;
    public final long created;
    public final String creatorFingerprint;
    public final byte[] groupId;
    public final byte[] key;
    public final List members;
    public final String name;
    public final byte[] signature;

    static {
        byte[] bytes = "bitchat-group-v1".getBytes(Charsets.UTF_8);
        NullChecks.checkExpression("getBytes(...)", bytes);
        GROUP_SALT = bytes;
    }

    public MeshGroup2(byte[] groupId, String name, byte[] key, long created, List members, String creatorFingerprint, byte[] signature) {
        NullChecks.checkParameter("groupID", groupId);
        NullChecks.checkParameter("name", name);
        NullChecks.checkParameter("key", key);
        NullChecks.checkParameter("members", members);
        NullChecks.checkParameter("creatorFingerprint", creatorFingerprint);
        this.groupId = groupId;
        this.name = name;
        this.key = key;
        this.created = created;
        this.members = members;
        this.creatorFingerprint = creatorFingerprint;
        this.signature = signature;
    }

    /** Checks the member limit and the creator's Ed25519 signature over the group data. */
    public final boolean isValid() {
        Object next;
        // More than 16 members is rejected outright; exactly 16 passes.
        if (this.members.size() > 16) {
            return false;
        }
        Iterator it = this.members.iterator();
        // Finds the first member whose fingerprint equals creatorFingerprint; next is left null
        // when none matches, and a group whose creator is not among its members is invalid.
        while (true) {
            if (!it.hasNext()) {
                next = null;
                break;
            }
            next = it.next();
            if (NullChecks.areEqual(((GroupMember) next).getFingerprint(), this.creatorFingerprint)) {
                break;
            }
        }
        GroupMember groupMember = (GroupMember) next;
        if (groupMember == null) {
            return false;
        }
        byte[] encodedMembers = MeshCodec3.encodeMembers(this.members);
        // A member list that MeshCodec3 cannot encode yields no signed data, so the group is
        // rejected.
        if (encodedMembers == null) {
            return false;
        }
        byte[] signingKey = groupMember.getSigningKey();
        byte[] signedData = MeshCodec3.deriveGroupKey(this.groupId, this.created, this.key, encodedMembers, this.name);
        NullChecks.checkParameter("pub", signingKey);
        byte[] groupSignature = this.signature;
        // An Ed25519 public key is 32 bytes and a signature 64; other lengths fail before any
        // verifier is built.
        if (signingKey.length != 32 || groupSignature.length != 64) {
            return false;
        }
        Object failure = Unit.INSTANCE;
        // Any throwable from building the verifier or from verify lands in the catch; the group is
        // valid only when failure does not end up a Failure instance.
        try {
            new Ed25519Verify(signingKey).verify(groupSignature, signedData);
        } catch (Throwable th) {
            failure = a.a_2.q(th);
        }
        return !(failure instanceof Failure);
    }
}
