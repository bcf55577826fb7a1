/*
 * Holds one event's id, author key, creation time, kind, tags and content, and finds the recipient
 * by scanning the tags. Tags arrive as a List but are stored as Object and cast back on every
 * read, and getRecipientPubkey casts each tag it visits to List.
 */
package app.dm;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

// Nostr event without a signature
public final class Rumor {
    public final String id;
    public final String pubkey;
    public final long createdAt;
    public final int kind;
    public final Object tags;
    public final String content;

    /**
     * Parameter order differs from field order: kind and createdAt come first and tags last.
     */
    public Rumor(int kind, long createdAt, String id, String pubkey, String content, List tags) {
        super();
        this.id = id;
        this.pubkey = pubkey;
        this.createdAt = createdAt;
        this.kind = kind;
        this.tags = tags;
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public int getKind() {
        return kind;
    }

    public String getPubkey() {
        return pubkey;
    }

    /** value of the first `p` tag = recipient */
    public String getRecipientPubkey() {
        Object firstOrNull = null;
        // Tags are scanned in order and the first list of at least two elements starting with "p"
        // wins; for [["p"], ["p", "abc", "x"]] the first is skipped as too short and "abc" is
        // returned.
        Iterator it = ((Iterable) tags).iterator();
        while (true) {
            if (!it.hasNext()) {
                break;
            }
            Object element = it.next();
            List tag = (List) element;
            if (tag.size() >= 2 && Objects.equals(tag.get(0), "p")) {
                firstOrNull = element;
                break;
            }
        }

        Object tag2 = null;
        List pTag = (List) firstOrNull;
        if (pTag != null) {
            tag2 = pTag.get(1);
        }
        // Null when no tag qualifies; a second element that is not a String makes this cast throw
        // ClassCastException.
        return (String) tag2;
    }

    public List getTags() {
        return (List) tags;
    }

    @Override
    public String toString() {
        return "Rumor(id=" + id + ", pubkey=" + pubkey + ", createdAt=" + createdAt
                + ", kind=" + kind + ", tags=" + tags + ", content=" + content + ")";
    }

    @Override
    public int hashCode() {
        // id, pubkey, tags and content must be non-null here, while equals accepts nulls in every
        // field except this object's own tags.
        int h = id.hashCode();
        h = h * 31 + pubkey.hashCode();
        h = h * 31 + Long.hashCode(createdAt);
        h = h * 31 + kind;
        h = h * 31 + tags.hashCode();
        h = h * 31 + content.hashCode();
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Rumor)) {
            return false;
        }
        Rumor that = (Rumor) other;
        return Objects.equals(id, that.id)
                && Objects.equals(pubkey, that.pubkey)
                && createdAt == that.createdAt
                && kind == that.kind
                && tags.equals(that.tags)
                && Objects.equals(content, that.content);
    }
}
