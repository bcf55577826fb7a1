/*
 * Holds one immutable event record: id, author pubkey, creation time, kind, tag lists, content and
 * signature. equals, hashCode and toString each cover all seven fields, and copy builds a new
 * record in which only the content and signature can be swapped.
 */
package app.dm;

import A.n_2;
import X3.j_2;
import Y4.a_2;

import java.util.List;

public final class NostrEvent {
    public final String content;
    public final long createdAt;
    public final String id;
    public final int kind;
    public final String pubkey;
    public final String sig;
    /**
     * Each tag is itself a list of strings; the constructor stores the list reference it is given,
     * and equals compares the whole nested list.
     */
    public final List<List<String>> tags;

    /**
     * Every object argument is passed through j_2.f together with its field name before any field
     * is assigned.
     */
    public NostrEvent(String id, String pubkey, long createdAt, int kind, List<List<String>> tags, String content, String sig) {
        j_2.f("id", id);
        j_2.f("pubkey", pubkey);
        j_2.f("tags", tags);
        j_2.f("content", content);
        j_2.f("sig", sig);
        this.id = id;
        this.pubkey = pubkey;
        this.createdAt = createdAt;
        this.kind = kind;
        this.tags = tags;
        this.content = content;
        this.sig = sig;
    }

    // Copies the event; bit 0x20 of mask keeps the current content, bit 0x40 keeps the current sig.
    public static NostrEvent copy(NostrEvent nostrEvent, String content, String sig, int mask) {
        String id = nostrEvent.id;
        String pubkey = nostrEvent.pubkey;
        long createdAt = nostrEvent.createdAt;
        int kind = nostrEvent.kind;
        List<List<String>> tags = nostrEvent.tags;
        // For example, mask 32 keeps the old content but takes the sig argument, and mask 96 keeps
        // both, giving a field-for-field copy of the original.
        if ((mask & 32) != 0) {
            content = nostrEvent.content;
        }
        String content2 = content;
        if ((mask & 64) != 0) {
            sig = nostrEvent.sig;
        }
        j_2.f("id", id);
        j_2.f("pubkey", pubkey);
        j_2.f("tags", tags);
        j_2.f("content", content2);
        j_2.f("sig", sig);
        return new NostrEvent(id, pubkey, createdAt, kind, tags, content2, sig);
    }

    public final String getId() {
        return this.id;
    }

    public final String getPubkey() {
        return this.pubkey;
    }

    public final int getKind() {
        return this.kind;
    }

    public final List<List<String>> getTags() {
        return this.tags;
    }

    public final String getContent() {
        return this.content;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NostrEvent)) {
            return false;
        }
        NostrEvent nostrEvent = (NostrEvent) other;
        // Primitives are compared with == and the reference fields through j_2.a, one field at a
        // time, stopping at the first mismatch.
        return j_2.a(this.id, nostrEvent.id) && j_2.a(this.pubkey, nostrEvent.pubkey) && this.createdAt == nostrEvent.createdAt && this.kind == nostrEvent.kind && j_2.a(this.tags, nostrEvent.tags) && j_2.a(this.content, nostrEvent.content) && j_2.a(this.sig, nostrEvent.sig);
    }

    public int hashCode() {
        // The hash folds the fields in constructor order with multiplier 31 through helper calls
        // and then adds sig's hash, so events that are equal under equals hash alike.
        int hash = n_2.f(n_2.h(this.pubkey, this.id.hashCode() * 31, 31), 31, this.createdAt);
        int hash2 = n_2.e(this.kind, hash, 31);
        int hash3 = n_2.h(this.content, n_2.h(this.tags, hash2, 31), 31);
        return this.sig.hashCode() + hash3;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("NostrEvent(id=");
        sb.append(this.id);
        sb.append(", pubkey=");
        sb.append(this.pubkey);
        // The label is created_at rather than the field name createdAt.
        sb.append(", created_at=");
        sb.append(this.createdAt);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", content=");
        sb.append(this.content);
        sb.append(", sig=");
        return a_2.q(sb, this.sig, ")");
    }
}
