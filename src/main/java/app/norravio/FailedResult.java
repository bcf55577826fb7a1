/*
 * NodeResult failure branch carrying an LzText message; equality, hash and the "Failed(...)" text
 * follow that message alone.
 */
package app.norravio;

import intrinsics.Intrinsics;

public final class FailedResult extends NodeResult {
    public final LzText message;

    public FailedResult(LzText message) {
        this.message = message;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedResult)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.message, ((FailedResult) other).message)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // message is dereferenced without a null check, so it must be non-null for hashing even
        // though equals tolerates null.
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ")";
    }
}
