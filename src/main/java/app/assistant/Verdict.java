/*
 * Holds one immutable check result: a risk level, an optional content kind and reason, and a list
 * of reason strings. equals and hashCode use all four fields, and kind and reason may be null.
 * EMPTY is the shared result with Risk.NONE and no kind or reason.
 */
package app.assistant;

import java.util.List;

public final class Verdict {

    public final Risk        risk;
    public final ContentKind kind;
    public final Reason      reason;

    /**
     * The list is held as Object and cast back in getReasons; the cast holds for every Verdict
     * built here, since the constructor accepts only List<String>.
     */
    public final Object reasons;

    public final List<String> getReasons() {
        return (List<String>) reasons;
    }

    public Verdict(Risk risk, ContentKind kind, Reason reason, List<String> reasons) {
        this.risk   = risk;
        this.kind   = kind;
        this.reason = reason;
        this.reasons = reasons;
    }

    public static final Verdict EMPTY = new Verdict(Risk.NONE, null, null, J3.u_2.b);

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Verdict)) {
            return false;
        }
        Verdict other = (Verdict) o;
        // risk, kind and reason are compared by reference, while reasons is compared by content.
        if (risk != other.risk) {
            return false;
        }
        if (kind != other.kind) {
            return false;
        }
        if (reason != other.reason) {
            return false;
        }
        return reasons.equals(other.reasons);
    }

    @Override
    public final int hashCode() {
        // Each field folds in with a factor of 31, and a null field adds 0. For risk hash r, null
        // kind and reason, and list hash L, the result is r*29791 + L.
        int result = risk.hashCode() * 31;
        result = (result + (kind == null ? 0 : kind.hashCode())) * 31;
        result = (result + (reason == null ? 0 : reason.hashCode())) * 31;
        return reasons.hashCode() + result;
    }

    @Override
    public final String toString() {
        return "Verdict(risk=" + risk + ", kind=" + kind + ", reason=" + reason + ", reasons=" + reasons + ")";
    }
}
