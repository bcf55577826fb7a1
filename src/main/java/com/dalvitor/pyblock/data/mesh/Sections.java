/*
 * Immutable grouping of three lists, verified, others and conversations, compared, hashed and
 * printed as a whole.
 */
package com.dalvitor.pyblock.data.mesh;

import java.util.List;

public final class Sections {
    public final List verified;
    public final List others;
    public final List conversations;

    public Sections(List verified, List others, List conversations) {
        this.verified = verified;
        this.others = others;
        this.conversations = conversations;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Sections)) {
            return false;
        }
        Sections sections = (Sections) obj;
        // All three lists must match through X3.j_2.a for two Sections to be equal.
        return X3.j_2.a(this.verified, sections.verified) && X3.j_2.a(this.others, sections.others) && X3.j_2.a(this.conversations, sections.conversations);
    }

    @Override
    public final int hashCode() {
        // verified and conversations are dereferenced directly, so either being null makes
        // hashCode throw; others is handed to A.n_2.h.
        return this.conversations.hashCode() + A.n_2.h(this.others, this.verified.hashCode() * 31, 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Sections(verified=");
        sb.append(this.verified);
        sb.append(", others=");
        sb.append(this.others);
        sb.append(", conversations=");
        return A.n_2.o(sb, this.conversations, ")");
    }
}
