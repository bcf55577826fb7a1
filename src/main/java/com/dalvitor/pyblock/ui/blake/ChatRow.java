/*
 * Immutable value that holds one chat event with a header flag, an optional day label and a
 * newLine flag. equals and hashCode compare all four fields, so two rows with the same event but
 * different day labels are not equal.
 */
package com.dalvitor.pyblock.ui.blake;

import app.dm.NostrEvent;

public final class ChatRow {
    public final boolean header;

    /**
     * May be null; hashCode then uses 0 in its place.
     */
    public final String day;

    public final boolean newLine;

    public final NostrEvent message;

    public ChatRow(NostrEvent nostrEvent, boolean z, String str, boolean z2) {
        this.message = nostrEvent;
        this.header = z;
        this.day = str;
        this.newLine = z2;
    }

    @Override
    public final boolean equals(Object object) {
        if (this == object) {
            return true;
        }
        if (!(object instanceof ChatRow)) {
            return false;
        }
        ChatRow chatRow = (ChatRow)object;
        if (!X3.j_2.a(this.message, chatRow.message)) {
            return false;
        }
        if (this.header != chatRow.header) {
            return false;
        }
        if (!X3.j_2.a(this.day, chatRow.day)) {
            return false;
        }
        return this.newLine == chatRow.newLine;
    }

    @Override
    public final int hashCode() {
        int i;
        // The hash follows the usual 31-multiplier chain over message, header, day and newLine in
        // that order, the same fields that equals compares.
        int g = A.n_2.g(this.message.hashCode() * 31, 31, this.header);
        String scope = this.day;
        if (scope == null) {
            i = 0;
        } else {
            i = scope.hashCode();
        }
        return Boolean.hashCode(this.newLine) + ((g + i) * 31);
    }

    @Override
    public final String toString() {
        return "ChatRow(m=" + this.message + ", header=" + this.header + ", day=" + this.day + ", newLine=" + this.newLine + ")";
    }
}
