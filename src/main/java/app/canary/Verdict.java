/*
 * Immutable value carrying three results: a moved flag, a list of what was seen, and a funded
 * flag. equals, hashCode and toString all cover all three fields, so two verdicts with equal
 * contents compare and hash alike.
 */
package app.canary;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.util.List;
import java.util.Objects;

import app.hash.HashMix;

public final class Verdict {

    public final boolean moved;

    public final List seen;

    public final boolean funded;

    public Verdict(boolean moved, List seen, boolean funded) {
        this.moved = moved;
        this.seen = seen;
        this.funded = funded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Verdict)) {
            return false;
        }
        Verdict verdict = (Verdict) obj;
        if (this.moved != verdict.moved) {
            return false;
        }
        // Objects.equals lets the list be null on either side.
        if (!Objects.equals(this.seen, verdict.seen)) {
            return false;
        }
        return this.funded == verdict.funded;
    }

    @Override
    public final int hashCode() {
        // Starts from moved times 31, folds in the list through HashMix.combine, then adds
        // funded's hash.
        int hash = Boolean.hashCode(this.moved) * 31;
        int mixed = HashMix.combine(this.seen, hash, 31);
        return Boolean.hashCode(this.funded) + mixed;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Verdict(moved=");
        sb.append(this.moved);
        sb.append(", seen=");
        sb.append(this.seen);
        sb.append(", funded=");
        return BlakeHelpers.appendBoolAndString(sb, this.funded, ")");
    }
}
