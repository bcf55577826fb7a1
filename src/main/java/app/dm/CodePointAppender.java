/*
 * Copies code points into a shared StringBuilder, keeping only characters whose category passes a
 * filter.
 */
package app.dm;

import java.util.Set;
import java.util.function.IntConsumer;

public final class CodePointAppender implements IntConsumer {
    public final StringBuilder builder;

    public CodePointAppender(StringBuilder sb) {
        this.builder = sb;
    }

    @Override
    public final void accept(int i) {
        Set set = ReleaseCard.allowedHosts;
        byte type = (byte) Character.getType(i);
        // Skips control, format, line separator, paragraph separator, private-use, surrogate and
        // unassigned code points.
        if (type != 15 && type != 16 && type != 13 && type != 14 && type != 18 && type != 19 && type != 0) {
            this.builder.appendCodePoint(i);
        }
    }
}
