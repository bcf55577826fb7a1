/*
 * Immutable record of a pending rumor: id, sender, creation time, kind, tags and text. equals
 * compares all six fields, and hashCode mixes the same six through A.n_2.h and HashMix, so the
 * fields that decide equality also decide the hash. toString lists them in a fixed order.
 */
package app.dm;

import app.common.HashMix;
import app.format.ComposeHelpers;

import java.util.List;

public final class PendingRumor {
    public final long createdAt;
    public final String id;
    public final int kind;
    public final String sender;
    public final String text;
    public final Object tags;

    /**
     * Parameters arrive as kind, time, id, sender, text, tags, which is not the field order, so
     * callers must keep kind first and the tag list last. Only sender goes through the X3.j_2
     * check.
     */
    public PendingRumor(int i, long j, String str, String str2, String str3, List<?> list) {
        X3.j_2.f("sender", str2);
        this.id = str;
        this.sender = str2;
        this.createdAt = j;
        this.kind = i;
        this.tags = list;
        this.text = str3;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PendingRumor)) {
            return false;
        }
        PendingRumor pendingRumor = (PendingRumor) other;
        // id, tags and text are compared with their own equals, so all three must be non-null or
        // equals throws NullPointerException. sender is compared through X3.j_2.a instead.
        if (!this.id.equals(pendingRumor.id)) {
            return false;
        }
        if (!X3.j_2.a(this.sender, pendingRumor.sender)) {
            return false;
        }
        if (this.createdAt != pendingRumor.createdAt) {
            return false;
        }
        if (this.kind != pendingRumor.kind) {
            return false;
        }
        if (!this.tags.equals(pendingRumor.tags)) {
            return false;
        }
        return this.text.equals(pendingRumor.text);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Mixing order is id hash times 31, then sender, createdAt and kind, then tags, with the
        // whole multiplied by 31 and the text hash added last.
        return this.text.hashCode() + ((this.tags.hashCode() + HashMix.mixInt(this.kind, HashMix.mixLong(A.n_2.h(this.sender, this.id.hashCode() * 31, 31), 31, this.createdAt), 31)) * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PendingRumor(id=");
        sb.append(this.id);
        sb.append(", sender=");
        sb.append(this.sender);
        sb.append(", at=");
        sb.append(this.createdAt);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", text=");
        // The text is appended last, followed by the closing parenthesis.
        return ComposeHelpers.appendFieldAndClose(sb, this.text, ")");
    }
}
