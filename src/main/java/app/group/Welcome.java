package app.group;

/** A parsed group welcome (GroupProtocol.parseWelcome): epoch, group id, root key, signing key. */
public final class Welcome {
    public final long epoch;
    public final byte[] groupId;
    public final byte[] rootKey;
    public final byte[] signingKey;

    public Welcome(long epoch, byte[] groupId, byte[] rootKey, byte[] signingKey) {
        this.epoch = epoch;
        this.groupId = groupId;
        this.rootKey = rootKey;
        this.signingKey = signingKey;
    }
}
