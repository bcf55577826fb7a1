/*
 * Holds one list entry as an immutable value: an id, a scope, a kind from SettingsDialogs, a
 * failed flag and an optional note. copyWith derives a new entry that keeps the id, scope and kind
 * of an existing one while replacing the failed flag and the note. equals, hashCode and toString
 * all treat the five fields together as the entry's whole identity.
 */
package com.dalvitor.pyblock.ui.blake;

public final class ListItem {
    public final String id;
    public final SettingsDialogs kind;
    public final String note;
    public final String scope;
    public final boolean failed;

    public ListItem(String id, String scope, SettingsDialogs kind, boolean failed, String note) {
        X3.j_2.f("scope", scope);
        this.id = id;
        this.scope = scope;
        this.kind = kind;
        this.failed = failed;
        this.note = note;
    }

    /**
     * Only failed and note come from the arguments; the other three fields are read from item, so
     * item must not be null.
     */
    public static ListItem copyWith(ListItem item, boolean failed, String note) {
        String id = item.id;
        SettingsDialogs kind = item.kind;
        String scope = item.scope;
        X3.j_2.f("scope", scope);
        return new ListItem(id, scope, kind, failed, note);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ListItem)) {
            return false;
        }
        ListItem listItem = (ListItem) obj;
        return X3.j_2.a(this.id, listItem.id)
                && X3.j_2.a(this.scope, listItem.scope)
                && X3.j_2.a(this.kind, listItem.kind)
                && this.failed == listItem.failed
                && X3.j_2.a(this.note, listItem.note);
    }

    @Override
    public final int hashCode() {
        // id and kind have hashCode called on them directly, so both must be non-null before the
        // entry is hashed; only note may be null here, and then it adds 0 to the final sum.
        int scopeHash = BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.scope);
        int failedHash = A.n_2.g((this.kind.hashCode() + scopeHash) * 31, 31, this.failed);
        String note = this.note;
        return failedHash + (note == null ? 0 : note.hashCode());
    }

    @Override
    public final String toString() {
        return Y4.a_2.q(new StringBuilder("Item(id=").append(this.id).append(", scope=").append(this.scope).append(", kind=").append(this.kind)
                .append(", failed=").append(this.failed).append(", note="), this.note, ")");
    }
}
