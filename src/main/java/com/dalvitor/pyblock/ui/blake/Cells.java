/*
 * Immutable value pairing a string key with a list of refs; the constructor passes each argument
 * with its field name to X3.j_2.f before storing it, and equality and hashing use both fields.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.List;

public final class Cells extends ListEntry {
    public final String key;
    public final List refs;

    public Cells(String key, List list) {
        super();
        X3.j_2.f("key", key);
        X3.j_2.f("refs", list);
        this.key = key;
        this.refs = list;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof Cells)) {
            return false;
        }
        Cells qsCells = (Cells)object;
        if (!X3.j_2.a((Object)this.key, (Object)qsCells.key)) {
            return false;
        }
        return X3.j_2.a((Object)this.refs, (Object)qsCells.refs);
    }

    /**
     * The key is weighted by 31 and the refs hash is added, so key hash 2 and refs hash 5 give 67.
     */
    public final int hashCode() {
        return this.refs.hashCode() + this.key.hashCode() * 31;
    }

    public final String toString() {
        return "Cells(key=" + this.key + ", refs=" + this.refs + ")";
    }
}
