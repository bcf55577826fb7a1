/*
 * Immutable chat message holding an id, sender peer ID and nickname, text, timestamp and a flag
 * for locally authored messages. The constructor passes each of the four strings to X3.j_2.f
 * before storing them, and equals, hashCode and toString all cover the same six fields, so
 * messages built from equal arguments compare equal and hash alike.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

public final class MeshMessage {

    public final String id;

    public final String senderPeerID;

    /**
     * True when the local user authored the message; it takes part in equality, so two messages
     * that match on every other field but differ here are not equal.
     */
    public final boolean mine;

    public final String senderNickname;

    public final long timestamp;

    public final String content;

    /** A line of the chat's own (no peer sent it): no file makes one, so it stays false. MessageBubble reads it. */
    public final boolean isSystem = false;

    public MeshMessage(String id, String senderPeerID, String senderNickname, String content, long timestamp, boolean mine) {
        X3.j_2.f("id", id);
        X3.j_2.f("senderPeerID", senderPeerID);
        X3.j_2.f("senderNickname", senderNickname);
        X3.j_2.f("content", content);
        this.id = id;
        this.senderPeerID = senderPeerID;
        this.senderNickname = senderNickname;
        this.content = content;
        this.timestamp = timestamp;
        this.mine = mine;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MeshMessage)) {
            return false;
        }
        MeshMessage meshMessage = (MeshMessage) obj;
        // isSystem is left out of this comparison, which cannot change the result because it is
        // always false.
        if (!X3.j_2.a(this.id, meshMessage.id) || !X3.j_2.a(this.senderPeerID, meshMessage.senderPeerID) || !X3.j_2.a(this.senderNickname, meshMessage.senderNickname) || !X3.j_2.a(this.content, meshMessage.content) || this.timestamp != meshMessage.timestamp || this.mine != meshMessage.mine) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from id's hash times 31, then folds in senderPeerID, senderNickname and content
        // in that order, passing 31 to each BlakeHelpers.hashMix step, and hands the running value
        // and timestamp to A.n_2.f before adding the Boolean hash of mine.
        int hashCodeHashMix = A.n_2.f(BlakeHelpers.hashMix(BlakeHelpers.hashMix(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.senderPeerID), 31, this.senderNickname), 31, this.content), 31, this.timestamp);
        return Boolean.hashCode(this.mine) + hashCodeHashMix;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("MeshChatMessage(id=");
        sb.append(this.id);
        sb.append(", senderPeerID=");
        sb.append(this.senderPeerID);
        sb.append(", senderNickname=");
        sb.append(this.senderNickname);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", mine=");
        return BlakeHelpers.appendBoolAndString(sb, this.mine, ")");
    }
}
