package f4;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

/**
 * Stands for kotlin.text.MatcherMatchResult (R8 name), a match of a Regex: a is its matcher, a()
 * the group values (as J3.E_2), b() the range (as c4.d_2), next() the next match. The real class is
 * private to the library, so this one keeps the matcher as the real one does.
 */
public final class g_2 {
    public final Matcher a;
    private final CharSequence input;

    public g_2(Matcher matcher, CharSequence input) {
        this.a = matcher;
        this.input = input;
    }

    /** findNext: the match of matcher in input from the index from, or null. */
    public static g_2 find(Matcher matcher, int from, CharSequence input) {
        return matcher.find(from) ? new g_2(matcher, input) : null;
    }

    public J3.E_2 a() {
        List values = new ArrayList();
        for (int i = 0; i <= a.groupCount(); i++) {
            String group = a.group(i);
            values.add(group == null ? "" : group);
        }
        return new J3.E_2(values);
    }

    public c4.d_2 b() {
        return new c4.d_2(a.start(), a.end() - 1, 1);
    }

    public g_2 next() {
        int next = a.end() + (a.end() == a.start() ? 1 : 0);
        return next <= input.length() ? find(a.pattern().matcher(input), next, input) : null;
    }
}
