/*
 * Immutable value for one group message, with equals, hashCode and toString covering all eight
 * fields, so two instances with the same content compare equal.
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import hash.HashMix;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * A group message.
 *
 * <p>{@code via} lists the carrier tasks; {@code notice} is set for notice rows and may be null.</p>
 */
public final class Message {
    /**
     * The history restore uses this as the key when it removes duplicates between saved and live
     * group messages.
     */
    public final String id;
    public final String sender;
    public final String nickname;
    public final String text;
    public final long at;
    public final boolean mine;
    /**
     * When built by the history restore, this holds only TxFlowTask values whose names matched a
     * saved carrier name.
     */
    public final List via;
    public final NoticeType notice;

    public Message(String id, String sender, String nickname, String text, long at, boolean mine, List via, NoticeType notice) {
        this.id = id;
        this.sender = sender;
        this.nickname = nickname;
        this.text = text;
        this.at = at;
        this.mine = mine;
        this.via = via;
        this.notice = notice;
    }

    /**
     * via is compared with list equality, so element order matters; notice is compared by
     * identity, which is enough for enum constants and treats two nulls as equal.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Message)) {
            return false;
        }
        Message other = (Message) o;
        String otherId = other.id;
        if (!Intrinsics.areEqual(this.id, otherId)) {
            return false;
        }
        if (!Intrinsics.areEqual(sender, other.sender)) {
            return false;
        }
        if (!Intrinsics.areEqual(nickname, other.nickname)) {
            return false;
        }
        if (!Intrinsics.areEqual(text, other.text)) {
            return false;
        }
        if (at != other.at) {
            return false;
        }
        if (mine != other.mine) {
            return false;
        }
        if (!Intrinsics.areEqual(via, other.via)) {
            return false;
        }
        return notice == other.notice;
    }

    @Override
    public final int hashCode() {
        // Mixes every field that equals compares, in declaration order, with 31 as the multiplier;
        // a null notice adds 0.
        int result = HashMix.mixBoolean(HashMix.combine(BlakeHelpers.mixHash(BlakeHelpers.mixHash(BlakeHelpers.mixHash(id.hashCode()
                * 31, 31, sender), 31, nickname), 31, text), 31, at), 31, mine);
        int withVia = HashMix.mixHash(this.via, result, 31);
        NoticeType notice = this.notice;
        return withVia + (notice == null ? 0 : notice.hashCode());
    }

    @Override
    public final String toString() {
        return "Message(id=" + id + ", sender=" + sender + ", nickname=" + nickname + ", text=" + text + ", at=" + at + ", mine=" + mine
                + ", via=" + via + ", notice=" + notice + ")";
    }
}
