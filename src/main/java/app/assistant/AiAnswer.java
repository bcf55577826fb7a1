/*
 * Immutable value of three nullable strings, risk, kind and reason. Equality, hashing and the text
 * form each use all three fields, and null fields compare equal to each other.
 */
package app.assistant;

import app.text.StringBuilders;

import kotlin.jvm.internal.Intrinsics;

public final class AiAnswer {
    public final String risk;
    public final String kind;
    public final String reason;

    public AiAnswer(String risk, String kind, String reason) {
        this.risk = risk;
        this.kind = kind;
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof AiAnswer)) return false;
        AiAnswer ai = (AiAnswer) other;
        if (!Intrinsics.areEqual(risk, ai.risk)) return false;
        if (!Intrinsics.areEqual(kind, ai.kind)) return false;
        return Intrinsics.areEqual(reason, ai.reason);
    }

    public final int hashCode() {
        // Uses the usual 31-based combination with 0 for a null field, so an instance whose fields
        // are all null hashes to 0.
        int hash = risk == null ? 0 : risk.hashCode();
        int result = hash * 31;
        int kindHash = kind == null ? 0 : kind.hashCode();
        hash = (result + kindHash) * 31;
        int reasonHash = reason == null ? 0 : reason.hashCode();
        return hash + reasonHash;
    }

    public final String toString() {
        // Fields appear in declaration order, and the helper receives reason and the closing
        // parenthesis.
        return StringBuilders.appendAndClose(new StringBuilder("AiAnswer(risk=").append(risk).append(", kind=").append(kind).append(", reason="), reason, ")");
    }
}
