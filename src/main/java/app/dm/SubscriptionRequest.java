/*
 * Pairs a subscription id with an until time as a CourierRejection value. Equality and hashing use
 * both fields, and toString prints Req(sub=…, until=…).
 */
package app.dm;

import app.common.HashMix;

public final class SubscriptionRequest extends CourierRejection {
    public final String subscriptionId;
    public final long until;

    /**
     * The id comes first and the time second. The id is checked under the label "sub" and must be
     * non-null, because hashCode calls its hashCode.
     */
    public SubscriptionRequest(String str, long j) {
        X3.j_2.f("sub", str);
        this.subscriptionId = str;
        this.until = j;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SubscriptionRequest)) {
            return false;
        }
        SubscriptionRequest subscriptionRequest = (SubscriptionRequest) other;
        if (!X3.j_2.a(this.subscriptionId, subscriptionRequest.subscriptionId)) {
            return false;
        }
        return this.until == subscriptionRequest.until;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // For example, an id whose hash is 2 with until 0 gives 0 + 2 × 31 = 62.
        return Long.hashCode(this.until) + (this.subscriptionId.hashCode() * 31);
    }

    @Override // java.lang.Object
    public final String toString() {
        StringBuilder sb = new StringBuilder("Req(sub=");
        sb.append(this.subscriptionId);
        sb.append(", until=");
        return HashMix.appendLongAndEnd(this.until, ")", sb);
    }
}
