/*
 * Immutable value for one chat line. It holds an id, sender, time and kind, plus optional text,
 * media, reply and mentions, an edit flag, a deletion marker, reaction counts and an expiry.
 * copy$default derives changed lines, and equals, hashCode and toString cover every field.
 */
package app.group;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.List;
import java.util.Map;

import app.compose.ComposeHelpers;
import app.hash.HashMix;

public final class Line {
    public final String id;
    public final String from;
    public final long at;
    public final String kind;
    public final String text;
    public final String media;
    public final String reply;
    public final List<String> mentions;
    public final boolean edited;
    public final String deleted;
    public final Map<String, Integer> reactions;
    public final Long expires;

    public Line(String id, String from, long at, String kind, String text, String media, String reply, List<String> mentions, boolean edited, String deleted, Map<String, Integer> reactions, Long expires) {
        this.id = id;
        this.from = from;
        this.at = at;
        this.kind = kind;
        this.text = text;
        this.media = media;
        this.reply = reply;
        this.mentions = mentions;
        this.edited = edited;
        this.deleted = deleted;
        this.reactions = reactions;
        this.expires = expires;
    }

    /**
     * Each set mask bit keeps the original field instead of the argument: 16 text, 128 mentions,
     * 256 edited, 512 deleted, 1024 reactions. media and reply have no argument, so bits 32 and 64
     * keep them and a clear bit makes them null. id, from, at, kind and expires are always copied.
     * For example, mask 1264 (16|32|64|128|1024) with edited=true and deleted="x" keeps everything
     * else and sets edited and deleted.
     */
    public static Line copy$default(Line line, String text, J3.u_2 mentions, boolean edited, String deleted, Map reactions, int mask) {
        String kind = line.kind;
        if ((mask & 16) != 0) {
            text = line.text;
        }
        String newText = text;
        String media = (mask & 32) != 0 ? line.media : null;
        String reply = (mask & 64) != 0 ? line.reply : null;
        List newMentions = (mask & 128) != 0 ? line.mentions : mentions;
        boolean newEdited = (mask & 256) != 0 ? line.edited : edited;
        String newDeleted = (mask & 512) != 0 ? line.deleted : deleted;
        Map newReactions = (mask & 1024) != 0 ? line.reactions : reactions;
        String id = line.id;
        String from = line.from;
        return new Line(id, from, line.at, kind, newText, media, reply, newMentions, newEdited, newDeleted, newReactions, line.expires);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Line)) {
            return false;
        }
        Line line = (Line) obj;
        // Every field takes part, with objects compared through X3.j_2.a, so two lines match only
        // if all twelve fields match.
        return X3.j_2.a(this.id, line.id) && X3.j_2.a(this.from, line.from) && this.at == line.at && X3.j_2.a(this.kind, line.kind) && X3.j_2.a(this.text, line.text) && X3.j_2.a(this.media, line.media) && X3.j_2.a(this.reply, line.reply) && X3.j_2.a(this.mentions, line.mentions) && this.edited == line.edited && X3.j_2.a(this.deleted, line.deleted) && X3.j_2.a(this.reactions, line.reactions) && X3.j_2.a(this.expires, line.expires);
    }

    @Override
    public final int hashCode() {
        // id is hashed directly and must be non-null. text, media, reply, deleted and expires add
        // 0 when null, and fields fold in the same order as equals.
        int hash = BlakeHelpers.mixString(HashMix.mixLong(BlakeHelpers.mixString(this.id.hashCode() * 31, 31, this.from), 31, this.at), 31, this.kind);
        String text = this.text;
        int withText = (hash + (text == null ? 0 : text.hashCode())) * 31;
        String media = this.media;
        int withMedia = (withText + (media == null ? 0 : media.hashCode())) * 31;
        String reply = this.reply;
        int withEdited = HashMix.mixBoolean(HashMix.mixList(this.mentions, (withMedia + (reply == null ? 0 : reply.hashCode())) * 31, 31), 31, this.edited);
        String deleted = this.deleted;
        int withReactions = ComposeHelpers.mixMap((withEdited + (deleted == null ? 0 : deleted.hashCode())) * 31, 31, this.reactions);
        Long expires = this.expires;
        return withReactions + (expires != null ? expires.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Unlike GroupInfo and Roster, every field is printed, including the text and mentions.
        return "Line(id=" + this.id + ", from=" + this.from + ", at=" + this.at + ", kind=" + this.kind + ", text=" + this.text + ", media=" + this.media + ", reply=" + this.reply + ", mentions=" + this.mentions + ", edited=" + this.edited + ", deleted=" + this.deleted + ", reactions=" + this.reactions + ", expires=" + this.expires + ")";
    }
}
