/*
 * Immutable snapshot of publishing progress: an ok id and time, a failure count and a next time.
 * The secondary constructor and copy take bit flags that choose which values come from the
 * arguments. equals and hashCode cover all four fields.
 */
package app.dm;

import app.common.HashMix;

public final class PublishState {
    public final long nextAt;
    public final String okId;
    public final long okAt;
    public final int failures;

    public PublishState(int i, long j, long j2, String str) {
        this.okId = str;
        this.okAt = j;
        this.failures = i;
        this.nextAt = j2;
    }

    /**
     * Bit 1 set makes okId null and bit 2 set makes okAt 0, while failures and nextAt always start
     * at 0. For example, flags 3 give null and 0, and flags 0 keep both arguments.
     */
    public PublishState(long j, int i, String str) {
        this(0, (i & 2) != 0 ? 0L : j, 0L, (i & 1) != 0 ? null : str);
    }

    public static PublishState copy(PublishState publishState, int i, long j, int i2) {
        // Bit 4 of i2 keeps the source's failure count instead of i. okAt is always carried over,
        // nextAt becomes j and okId becomes null. For example, copy(s, 2, 500, 4) keeps s.failures
        // and sets nextAt to 500.
        int failures = (i2 & 4) != 0 ? publishState.failures : i;
        return new PublishState(failures, publishState.okAt, j, null);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PublishState)) {
            return false;
        }
        PublishState publishState = (PublishState) other;
        if (!X3.j_2.a(this.okId, publishState.okId)) {
            return false;
        }
        if (this.okAt != publishState.okAt) {
            return false;
        }
        if (this.failures != publishState.failures) {
            return false;
        }
        return this.nextAt == publishState.nextAt;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        String str = this.okId;
        // A null okId adds 0 before the okAt, failures and nextAt values are mixed in.
        return Long.hashCode(this.nextAt) + HashMix.mixInt(this.failures, HashMix.mixLong((str == null ? 0 : str.hashCode()) * 31, 31, this.okAt), 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("PublishState(okId=");
        sb.append(this.okId);
        sb.append(", okAt=");
        sb.append(this.okAt);
        sb.append(", failures=");
        sb.append(this.failures);
        sb.append(", nextAt=");
        return HashMix.appendLongAndEnd(this.nextAt, ")", sb);
    }
}
