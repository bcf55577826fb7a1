package f4;

import kotlin.text.MatchResult;

/** Stands for kotlin.text.MatcherMatchResult (R8 name): a is groupValues (as J3.E_2), b the range (as c4.d_2). */
public final class g_2 {
    public final MatchResult real;

    public g_2(MatchResult real) {
        this.real = real;
    }

    public static g_2 of(MatchResult real) {
        return real == null ? null : new g_2(real);
    }

    public J3.E_2 a() {
        return new J3.E_2(real.getGroupValues());
    }

    public c4.d_2 b() {
        kotlin.ranges.IntRange range = real.getRange();
        return new c4.d_2(range.getFirst(), range.getLast(), 1);
    }
}
