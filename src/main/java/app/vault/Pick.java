/*
 * The result of one selection: the chosen entries, their privacy Score, the Facts describing them
 * and the leftover amount. All four fields take part in equals and hashCode, in that order.
 */
package app.vault;

import java.util.ArrayList;

import privacy.Score;

public final class Pick {
    public final ArrayList selection;
    public final Score score;
    public final Facts facts;
    /**
     * leftover is a plain long compared with ==; no sign or range check is made here.
     */
    public final long leftover;

    public Pick(ArrayList selection, Score score, Facts facts, long leftover) {
        this.selection = selection;
        this.score = score;
        this.facts = facts;
        this.leftover = leftover;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Pick)) {
            return false;
        }
        Pick pick = (Pick) obj;
        if (!this.selection.equals(pick.selection)) {
            return false;
        }
        if (!this.score.equals(pick.score)) {
            return false;
        }
        if (!this.facts.equals(pick.facts)) {
            return false;
        }
        return this.leftover == pick.leftover;
    }

    public final int hashCode() {
        int iHashCode = this.selection.hashCode();
        // The usual 31-multiplier chain: ((hash(selection) * 31 + hash(score)) * 31 + hash(facts))
        // * 31 + Long.hashCode(leftover). It follows the same field order as equals.
        return Long.hashCode(this.leftover) + ((this.facts.hashCode() + ((this.score.hashCode() + (iHashCode * 31)) * 31)) * 31);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Pick(selection=");
        sb.append(this.selection);
        sb.append(", score=");
        sb.append(this.score);
        sb.append(", facts=");
        sb.append(this.facts);
        sb.append(", leftover=");
        return A.n_2.j(this.leftover, ")", sb);
    }
}
