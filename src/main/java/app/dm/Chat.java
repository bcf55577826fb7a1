/*
 * A chat identified only by its peer string. Two Chats are equal when X3.j_2.a accepts their
 * peers, and the hash is the peer's own hash, so peer must be non-null for hashing.
 */
package app.dm;

import app.compose.ComposeHelpers;

public final class Chat extends NostrEvents {
    public final String peer;

    public Chat(String peer) {
        this.peer = peer;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Chat)) {
            return false;
        }
        Chat that = (Chat) obj;
        if (!X3.j_2.a(peer, that.peer)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return peer.hashCode();
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Chat(peer=");
        return ComposeHelpers.appendAndBuild(sb, peer, ")");
    }
}
