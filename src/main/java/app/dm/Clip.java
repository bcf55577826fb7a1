/*
 * Value object that pairs a lines list, stored as Object, with a more flag; two Clips are equal
 * only when both fields are equal.
 */
package app.dm;

import java.util.List;


public final class Clip {
    public final Object lines;
    public final boolean more;

    public Clip(List lines, boolean more) {
        this.lines = lines;
        this.more = more;
    }

    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Clip)) {
            return false;
        }
        Clip clip = (Clip) other;
        if (!this.lines.equals(clip.lines)) {
            return false;
        }
        return this.more == clip.more;
    }

    @Override
    public final int hashCode() {
        // The hash is lines.hashCode() * 31 + Boolean.hashCode(more), so a lines hash of 2 with
        // more true gives 62 + 1231 = 1293.
        final int i2 = this.lines.hashCode() * 31;
        return Boolean.hashCode(this.more) + i2;
    }

    @Override
    public final String toString() {
        return A.n_2.o(new StringBuilder("Clip(lines=").append(lines).append(", more="), more,
                ")");
    }
}
