/*
 * Holds one message with sender, recipient, a send time, a separate display time and a sealed
 * flag, compared and hashed by all six fields.
 */
package app.dm;

import java.util.Objects;

public final class WireMessage {
    public final String content;
    public final String from;
    public final String to;
    public final long at;
    public final long shownAt;
    public final boolean sealed;

    // shownAt defaults to at, sealed to false
    public WireMessage(String content, String from, String to, long at) {
        // So new WireMessage("hi", a, b, 100) equals new WireMessage("hi", a, b, 100, 100, false).
        this(content, from, to, at, at, false);
    }

    public WireMessage(String content, String from, String to, long at,
                       long shownAt, boolean sealed) {
        super();
        this.content = content;
        this.from = from;
        this.to = to;
        this.at = at;
        this.shownAt = shownAt;
        this.sealed = sealed;
    }

    @Override
    public String toString() {
        return "Wire(content=" + content + ", from=" + from + ", to=" + to
                + ", at=" + at + ", shownAt=" + shownAt + ", sealed=" + sealed + ")";
    }

    @Override
    public int hashCode() {
        // Folds the fields as h * 31 + fieldHash in declaration order; content, from and to must
        // be non-null here, though equals accepts nulls through Objects.equals.
        int h = content.hashCode();
        h = h * 31 + from.hashCode();
        h = h * 31 + to.hashCode();
        h = h * 31 + Long.hashCode(at);
        h = h * 31 + Long.hashCode(shownAt);
        h = h * 31 + Boolean.hashCode(sealed);
        return h;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof WireMessage)) {
            return false;
        }
        WireMessage that = (WireMessage) other;
        // Both times and the flag must match too, so two messages that differ only in shownAt or
        // sealed are unequal.
        return Objects.equals(content, that.content)
                && Objects.equals(from, that.from)
                && Objects.equals(to, that.to)
                && at == that.at
                && shownAt == that.shownAt
                && sealed == that.sealed;
    }
}
