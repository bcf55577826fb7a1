/*
 * PeerRecord variant holding a LinkedHashMap of failures, with equality, hash and text form all
 * delegated to that map.
 */
package app.norravio;

import java.util.LinkedHashMap;

public final class FailedAttempts extends PeerRecord {
    public final LinkedHashMap failures;

    public FailedAttempts(LinkedHashMap linkedHashMap) {
        this.failures = linkedHashMap;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FailedAttempts)) {
            return false;
        }
        // Map equality ignores insertion order, so the same entries added in another order still
        // compare equal; failures must be non-null because it is dereferenced here and in
        // hashCode.
        if (!this.failures.equals(((FailedAttempts) other).failures)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return this.failures.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(failures=" + this.failures + ")";
    }
}
