package app.group;

/**
 * A group invite token (GroupProtocol.parseGroupLink/encodeToken). directKey is the one
 * recipient's static key of a direct (flag 2, single-use) token, else null.
 */
public final class GroupToken {
    public final byte[] groupId;
    public final byte[] inviteId;
    public final long expiresAt;
    public final int maxUses;
    public final int flags;
    public final byte[] adminKey;
    public final byte[] deviceKey;
    public final byte[] directKey;
    public final String groupName;

    public GroupToken(byte[] groupId, byte[] inviteId, long expiresAt, int maxUses, int flags, byte[] adminKey, byte[] deviceKey, byte[] directKey, String groupName) {
        this.groupId = groupId;
        this.inviteId = inviteId;
        this.expiresAt = expiresAt;
        this.maxUses = maxUses;
        this.flags = flags;
        this.adminKey = adminKey;
        this.deviceKey = deviceKey;
        this.directKey = directKey;
        this.groupName = groupName;
    }
}
