/*
 * Immutable pair of a flag saying whether an answer was produced and a ScamVerdict that may be
 * null. equals, hashCode and toString all use both fields, so two checks with the same flag and
 * matching verdicts act as one key in hash-based collections.
 */
package app.assistant;

public final class AnswerCheck {
    public final boolean answered;
    public final ScamVerdict verdict;

    public AnswerCheck(boolean answered, ScamVerdict scamVerdict) {
        this.answered = answered;
        this.verdict = scamVerdict;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Also rejects null, because instanceof is false for it.
        if (!(obj instanceof AnswerCheck)) {
            return false;
        }
        AnswerCheck answerCheck = (AnswerCheck) obj;
        if (this.answered != answerCheck.answered) {
            return false;
        }
        return X3.j_2.a(this.verdict, answerCheck.verdict);
    }

    @Override
    public final int hashCode() {
        // answered=true with a null verdict gives 1231 * 31 + 0 = 38161, and false gives 1237 * 31
        // = 38347.
        int hashCode = Boolean.hashCode(this.answered) * 31;
        ScamVerdict scamVerdict = this.verdict;
        return hashCode + (scamVerdict == null ? 0 : scamVerdict.hashCode());
    }

    @Override
    public final String toString() {
        return "Check(answered=" + this.answered + ", verdict=" + this.verdict + ")";
    }
}
