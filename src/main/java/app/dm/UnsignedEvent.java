/*
 * Holds the five fields of an event before signing and turns them into JSON with an id computed
 * from those same fields. Equality, hashing and toString cover exactly these five fields.
 */
package app.dm;

import app.intrinsics.Intrinsics;
import app.text.ComposeHelpers;
import app.hash.HashMix;

import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class UnsignedEvent {
    public final long createdAt;
    public final String content;
    public final int kind;
    public final String pubkey;
    /**
     * Each tag is itself a list whose items toJson casts to String.
     */
    public final List tags;

    public UnsignedEvent(String pubkey, long createdAt, int kind, List tags, String content) {
        Intrinsics.checkNotNullParameter("tags", tags);
        Intrinsics.checkNotNullParameter("content", content);
        this.pubkey = pubkey;
        this.createdAt = createdAt;
        this.kind = kind;
        this.tags = tags;
        this.content = content;
    }

    /**
     * Passes every field to ChatOps.computeId; the id is recomputed on each call, never stored.
     */
    public final String computeId() {
        ChatOps eventHasher = ChatOps.INSTANCE;
        return ChatOps.computeId(this.pubkey, this.createdAt, this.kind, this.tags, this.content);
    }

    /**
     * Tags become an array of string arrays; a tag item that is not a String raises
     * ClassCastException inside the try.
     */
    public final String toJson() {
        try {
            JSONArray jSONArray = new JSONArray();
            Iterator tagIterator = this.tags.iterator();
            while (tagIterator.hasNext()) {
                JSONArray jSONArray2 = new JSONArray();
                Iterator valueIterator = ((List) tagIterator.next()).iterator();
                while (valueIterator.hasNext()) {
                    jSONArray2.put((String) valueIterator.next());
                }
                jSONArray.put(jSONArray2);
            }
            // created_at and kind are written as JSON numbers and the rest as strings, with the id
            // computed afresh for this output.
            String string = new JSONObject().put("id", computeId()).put("pubkey", this.pubkey).put("created_at", this.createdAt).put("kind", this.kind).put("tags", jSONArray).put("content", this.content).toString();
            Intrinsics.checkNotNullExpressionValue("toString(...)", string);
            return string;
        } catch (Throwable e) {
            // Any failure, including a ClassCastException from a tag item, leaves unchanged
            // through sneakyThrow.
            throw sneakyThrow(e);
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof UnsignedEvent)) {
            return false;
        }
        UnsignedEvent unsignedEvent = (UnsignedEvent) obj;
        // Compares all five fields; hashCode below mixes the same five, which keeps the two
        // consistent.
        return this.pubkey.equals(unsignedEvent.pubkey) && this.createdAt == unsignedEvent.createdAt && this.kind == unsignedEvent.kind && Intrinsics.areEqual(this.tags, unsignedEvent.tags) && Intrinsics.areEqual(this.content, unsignedEvent.content);
    }

    @Override
    public final int hashCode() {
        return this.content.hashCode() + HashMix.mixObject(this.tags, HashMix.mixInt(this.kind, HashMix.mixLong(this.pubkey.hashCode() * 31, 31, this.createdAt), 31), 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("UnsignedEvent(pubkey=");
        sb.append(this.pubkey);
        sb.append(", createdAt=");
        sb.append(this.createdAt);
        sb.append(", kind=");
        sb.append(this.kind);
        sb.append(", tags=");
        sb.append(this.tags);
        sb.append(", content=");
        return ComposeHelpers.appendAndClose(sb, this.content, ")");
    }

    // Rethrows checked JSON exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable is thrown as is; the
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
