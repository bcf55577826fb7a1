package app.group;

import java.util.List;

/** A parsed sender-key bundle (GroupProtocol.parseBundle): the 70-byte header's parts, the sealed entries, the body. */
public final class Bundle {
    public final int kind;
    public final long epoch;
    /** SealedBox entries, one per recipient device. */
    public final List entries;
    public final byte[] header;
    public final byte[] groupId;
    public final byte[] bundleId;
    public final byte[] senderKey;
    public final byte[] body;

    public Bundle(int kind, long epoch, List entries, byte[] header, byte[] groupId, byte[] bundleId, byte[] senderKey, byte[] body) {
        this.kind = kind;
        this.epoch = epoch;
        this.entries = entries;
        this.header = header;
        this.groupId = groupId;
        this.bundleId = bundleId;
        this.senderKey = senderKey;
        this.body = body;
    }
}
