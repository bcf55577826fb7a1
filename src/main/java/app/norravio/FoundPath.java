/*
 * Successful outcome of a path search, pairing an optional RelayPool with the ProbeMode that
 * worked; equality, hash and text form use both fields.
 */
package app.norravio;

import intrinsics.Intrinsics;

/**
 * Result of a successful path search. path must be non-null and is checked after super runs. pool
 * may be null.
 */
public final class FoundPath extends MessageActionLambda {
    public final RelayPool pool;
    public final ProbeMode path;

    public FoundPath(RelayPool relayPool, ProbeMode probeMode) {
        super();
        Intrinsics.checkNotNullParameter("path", probeMode);
        this.pool = relayPool;
        this.path = probeMode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FoundPath)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.pool, ((FoundPath) other).pool)) {
            return false;
        }
        // path is compared by reference rather than with equals, while pool goes through a
        // null-tolerant equality check.
        if (this.path != ((FoundPath) other).path) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        RelayPool relayPool = this.pool;
        // Combines as pool hash times 31 plus path hash, with a null pool counting as 0; for
        // example pool hash 2 and path hash 5 give 2*31+5 = 67.
        return this.path.hashCode() + ((relayPool == null ? 0 : relayPool.hashCode()) * 31);
    }

    @Override
    public final String toString() {
        return "Found(pool=" + this.pool + ", path=" + this.path + ")";
    }
}
