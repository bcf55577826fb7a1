/*
 * PeerRecord variant holding a RelayPool, which may be null; equality, hash and the "Opened(...)"
 * text follow that pool.
 */
package app.norravio;

import intrinsics.Intrinsics;

public final class OpenedPool extends PeerRecord {
    public final RelayPool pool;

    public OpenedPool(RelayPool relayPool) {
        this.pool = relayPool;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof OpenedPool)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pool, ((OpenedPool) other).pool)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RelayPool relayPool = this.pool;
        // A null pool hashes to 0, matching equals where two null pools compare equal.
        if (relayPool == null) {
            return 0;
        }
        return relayPool.hashCode();
    }

    @Override
    public final String toString() {
        return "Opened(pool=" + this.pool + ")";
    }
}
