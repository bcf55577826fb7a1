/*
 * Value object made of a kind, a tag, a value and a since long, with a fixed limit of 200 and
 * field-by-field equality.
 */
package app.dm;

import A.n_2;
import org.pelrador.a_2;

public final class LiveFilter {
    public final int kind;
    public final String tag;
    public final String value;
    public final long since;
    public final int limit;

    /**
     * Parameters come in the order tag, kind, since, value, which is not field order. limit is not
     * a parameter and is always 200, so every instance compares equal on limit.
     */
    public LiveFilter(String tag, int kind, long since, String value) {
        this.kind = kind;
        this.tag = tag;
        this.value = value;
        this.since = since;
        this.limit = 200;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof LiveFilter)) {
            return false;
        }
        if(this.kind != ((LiveFilter)other).kind) {
            return false;
        }
        // equals calls tag.equals and value.equals on this instance, so both must be non-null
        // here. A null tag or value on the other side just yields false.
        if(!this.tag.equals(((LiveFilter)other).tag)) {
            return false;
        }
        if(!this.value.equals(((LiveFilter)other).value)) {
            return false;
        }
        if(this.since != ((LiveFilter)other).since) {
            return false;
        }
        return this.limit == ((LiveFilter)other).limit;
    }

    @Override
    public final int hashCode() {
        int kindHash = Integer.hashCode(this.kind);
        return Integer.hashCode(this.limit) + n_2.f(n_2.h(this.value, n_2.h(this.tag, kindHash * 0x1F, 0x1F), 0x1F), 0x1F, this.since);
    }

    @Override
    public final String toString() {
        return a_2.b(new StringBuilder("LiveFilter(kind=").append(this.kind).append(", tag=").append(this.tag)
                .append(", value=").append(this.value).append(", since=").append(this.since).append(", limit="), this.limit, ")");
    }
}
