/*
 * Result record that pairs an optional text with a required outcome string and two flags, pq and
 * newPq, with equality and hashing over all four.
 */
package app.dm;

import A.n_2;
import X3.j_2;

public final class OpenResult {
    public final String text;
    public final String outcome;
    public final boolean pq;
    public final boolean newPq;

    /**
     * Only outcome is passed to j_2.f. text may be null, and both equals and hashCode allow for
     * that.
     */
    public OpenResult(String text, String outcome, boolean pq, boolean newPq) {
        j_2.f("outcome", outcome);
        this.text = text;
        this.outcome = outcome;
        this.pq = pq;
        this.newPq = newPq;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof OpenResult)) {
            return false;
        }
        if(!j_2.a(this.text, ((OpenResult)other).text)) {
            return false;
        }
        if(!j_2.a(this.outcome, ((OpenResult)other).outcome)) {
            return false;
        }
        if(this.pq != ((OpenResult)other).pq) {
            return false;
        }
        return this.newPq == ((OpenResult)other).newPq;
    }

    @Override
    public final int hashCode() {
        int textHash = this.text == null ? 0 : this.text.hashCode();
        // Starts from text's hash, or 0 when text is null, and multiplies by 31 while folding in
        // outcome and then pq. newPq's hash is added last without a further multiply.
        return Boolean.hashCode(this.newPq) + n_2.g(n_2.h(this.outcome, textHash * 0x1F, 0x1F), 0x1F, this.pq);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("OpenResult(text=");
        builder.append(this.text);
        builder.append(", outcome=");
        builder.append(this.outcome);
        builder.append(", pq=");
        builder.append(this.pq);
        builder.append(", newPq=");
        return n_2.o(builder, this.newPq, ")");
    }
}
