/*
 * Signed group record of a member id, a group id, a timestamp and a signature, which
 * verifySignature checks against a key over a token rebuilt by MeshCodec3.buildInviteToken.
 */
package com.dalvitor.pyblock.data.mesh;

public final class GroupRecord {

    public static final byte[] LEAVE_TAG;

    /** The label an invite token starts with (MeshCodec3.buildInviteToken), in LEAVE_TAG's form. */
    public static final byte[] SIGNING_PREFIX = "pyblock-group-invite-v1".getBytes(java.nio.charset.StandardCharsets.UTF_8);

    public final byte[] groupID;

    public final byte[] signature;

    public final long timestamp;

    public final String memberID;

    static {
        byte[] bytes = "pyblock-group-leave-v1".getBytes(f4.a_2.a);
        X3.j_2.e("getBytes(...)", bytes);
        LEAVE_TAG = bytes;
    }

    public GroupRecord(long timestamp, String memberID, byte[] groupID, byte[] signature) {
        X3.j_2.f("groupID", groupID);
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.memberID = memberID;
        this.signature = signature;
    }

    /**
     * Checks run in order: a null token returns false first, then a key that is not 32 bytes or a
     * signature that is not 64 bytes returns false before any check runs; a 31-byte key, for
     * example, stops here.
     */
    public final boolean verifySignature(byte[] signingKey) {
        X3.j_2.f("signingKey", signingKey);
        String memberID = this.memberID;
        byte[] groupID = this.groupID;
        byte[] inviteToken = MeshCodec3.buildInviteToken(this.timestamp, memberID, groupID);
        if (inviteToken == null) {
            return false;
        }
        byte[] signature = this.signature;
        if (signingKey.length != 32 || signature.length != 64) {
            return false;
        }
        // A failed check throws; the failure is caught and turned into a result.
        Object result;
        try {
            // Any Throwable from building the checker or from the check itself is caught below
            // instead of reaching the caller.
            new i3.l_2(signingKey).b(signature, inviteToken);
            result = I3.B_2.a;
        } catch (Throwable e) {
            result = a.a_2.q(e);
        }
        if (result instanceof I3.m_2) {
            return false;
        }
        return true;
    }
}
