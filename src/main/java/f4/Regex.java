package f4;

import kotlin.sequences.SequencesKt;

/** Stands for kotlin.text.Regex under its long name (see f4.i_2); findAll gives its matches as f4.MatcherMatchResult. */
public final class Regex {
    public final kotlin.text.Regex real;

    public Regex(String pattern) {
        this.real = new kotlin.text.Regex(pattern);
    }

    /** findAll(input) of the real Regex, each match under its project name. */
    public static T3.Sequence findAll(Regex regex, CharSequence input) {
        kotlin.sequences.Sequence<MatcherMatchResult> matches =
                SequencesKt.map(regex.real.findAll(input, 0), MatcherMatchResult::new);
        return matches::iterator;
    }

    @Override
    public String toString() {
        return real.toString();
    }
}
