/*
 * Immutable value for one chat message that should be displayed: sender, text, mention flag, send
 * time and optional expiry. PushNotifier.showMessagePush uses id to skip repeats, mentioned and
 * peer to choose the channel, tag and tap target, and expiry to limit how long the conversation
 * stays posted. equals, hashCode and toString cover all seven fields.
 */
package app.push;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import app.hash.HashMix;
import app.util2.CommonUtils;

/**
 * The payload that can be shown to the user.
 */
public final class MessagePush extends CommonUtils {
    /**
     * Key for de-duplication: showMessagePush drops a push whose id is already in the stored seen
     * list.
     */
    public final String id;
    /**
     * For a DM, a non-empty peer gives the notification tag "dm:" plus peer and is also put into
     * the tap intent.
     */
    public final String peer;
    public final String title;
    public final String body;
    public final boolean mentioned;
    /**
     * In seconds; showMessagePush multiplies it by 1000 for both the notification time and the
     * message time.
     */
    public final long timestamp;

    /** When the message expires, in seconds, or null for a normal message. */
    public final Long expiry;

    public MessagePush(String id, String peer, String title, String body, boolean mentioned, long timestamp, Long expiry) {
        super();
        this.id = id;
        this.peer = peer;
        this.title = title;
        this.body = body;
        this.mentioned = mentioned;
        this.timestamp = timestamp;
        this.expiry = expiry;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof MessagePush)) {
                return false;
            }
            MessagePush push = (MessagePush) other;
            if (!X3.Intrinsics.a(id, push.id)) return false;
            if (!X3.Intrinsics.a(peer, push.peer)) return false;
            if (!X3.Intrinsics.a(title, push.title)) return false;
            if (!X3.Intrinsics.a(body, push.body)) return false;
            if (mentioned != push.mentioned) return false;
            if (timestamp != push.timestamp) return false;
            if (!X3.Intrinsics.a(expiry, push.expiry)) return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int result = id.hashCode();

        int expiryHash = this.expiry == null ? 0 : this.expiry.hashCode();

        long time = this.timestamp;
        // Every field that equals compares feeds the hash, so equal pushes hash equal. id seeds
        // the value and the next five fields fold in with 31. expiry's hash, 0 when null, is added
        // after the mix instead of being folded in.
        return HashMix.mixLong(
                HashMix.mixBoolean(
                        BlakeHelpers.hashMix(
                                BlakeHelpers.hashMix(
                                        BlakeHelpers.hashMix(result * 31, 31, peer),
                                        31,
                                        title
                                ),
                                31,
                                body
                        ),
                        31,
                        mentioned
                ),
                31,
                time
        ) + expiryHash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Show(id=");
        sb.append(id);
        sb.append(", peer=");
        sb.append(peer);
        sb.append(", title=");
        sb.append(title);
        sb.append(", body=");
        sb.append(body);
        sb.append(", mention=");
        sb.append(mentioned);
        sb.append(", at=");
        sb.append(timestamp);
        sb.append(", expiresAt=");
        sb.append(expiry);
        sb.append(")");
        return sb.toString();
    }
}
