/*
 * An immutable report pairing a map of states with a map of scripts and an Integer tip that may be
 * null. The constructor passes both maps to X3.j_2.f before storing them, and equals compares
 * states, scripts and tip in that order, so two reports are equal only when all three match.
 */
package app.ixderex;

import java.util.Map;

public final class IxdeRexCoinReport {
    public final Integer tip;
    public final Map scripts;
    public final Map states;

    public IxdeRexCoinReport(Map states, Map scripts, Integer num) {
        X3.j_2.f("states", states);
        X3.j_2.f("scripts", scripts);
        this.states = states;
        this.scripts = scripts;
        this.tip = num;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof IxdeRexCoinReport)) {
            return false;
        }
        IxdeRexCoinReport other = (IxdeRexCoinReport) o;
        if (!X3.j_2.a(this.states, other.states)) {
            return false;
        }
        if (!X3.j_2.a(this.scripts, other.scripts)) {
            return false;
        }
        if (!X3.j_2.a(this.tip, other.tip)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // states and scripts are combined with the factor 31 through Y4.a_2.c, then tip is added,
        // counting 0 when it is null. A null tip and a tip whose hash is 0 therefore hash alike,
        // but equals still tells those reports apart.
        int c = Y4.a_2.c(this.states.hashCode() * 31, 31, this.scripts);
        Integer num = this.tip;
        return c + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return "IxdeRexCoinReport(states=" + this.states + ", scripts=" + this.scripts + ", tip=" + this.tip + ")";
    }
}
