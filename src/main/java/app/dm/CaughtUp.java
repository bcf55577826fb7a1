/*
 * A CourierRejection variant carrying one long, at. Two instances are equal exactly when their at
 * values match, and the hash is derived from at alone.
 */
package app.dm;

import A.n_2;

public final class CaughtUp extends CourierRejection {
    public final long at;

    public CaughtUp(long at) {
        this.at = at;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof CaughtUp ? this.at == ((CaughtUp)other).at : false;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.at);
    }

    @Override
    public final String toString() {
        return n_2.j(this.at, ")", new StringBuilder("CaughtUp(at="));
    }
}
