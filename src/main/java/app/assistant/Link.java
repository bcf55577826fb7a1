/*
 * Value pairing a host with a path segment; equality and the text form cover both fields.
 */
package app.assistant;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class Link {
    public final String host;
    public final String segment;

    public Link(String host, String segment) {
        this.host = host;
        this.segment = segment;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Link)) return false;
        Link link = (Link) other;
        if (!Intrinsics.areEqual(host, link.host)) return false;
        return Intrinsics.areEqual(segment, link.segment);
    }

    public final int hashCode() {
        // Unlike equals, hashing calls hashCode on both fields directly, so both must be non-null
        // before a Link is hashed or used as a map key.
        int result = host.hashCode() * 31;
        return result + segment.hashCode();
    }

    public final String toString() {
        return StringBuilders.appendAndClose(new StringBuilder("Link(host=").append(host).append(", segment="), segment, ")");
    }
}
