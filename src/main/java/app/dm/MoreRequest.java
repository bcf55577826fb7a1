/*
 * Carries one until timestamp as a NostrEvents value. Two instances are equal exactly when their
 * until values match, and toString renders More(until=…).
 */
package app.dm;

import app.common.HashMix;

public final class MoreRequest extends NostrEvents {
    public final long until;

    public MoreRequest(long j) {
        this.until = j;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MoreRequest)) {
            return false;
        }
        MoreRequest moreRequest = (MoreRequest) other;
        return this.until == moreRequest.until;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Only until is hashed, which matches equals, since equals compares nothing else.
        return Long.hashCode(this.until);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("More(until=");
        return HashMix.appendLongAndEnd(this.until, ")", sb);
    }
}
