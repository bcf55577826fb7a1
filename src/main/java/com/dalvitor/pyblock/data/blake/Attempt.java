/*
 * Value record for one broadcast attempt: a transaction id, the set of input identifiers it spent
 * and a millisecond timestamp, held in final fields. equals and hashCode both cover all three, so
 * two attempts match only when id, inputs and time all agree.
 */
package com.dalvitor.pyblock.data.blake;

import formatting.HashMix;
import internal.Intrinsics;

import java.util.Set;

/**
 * One broadcast attempt: its transaction id, the inputs it spent and when it was made.
 */
public final class Attempt {

    public final String txid;
    public final Set inputs;
    public final long timestamp;

    /**
     * Takes the timestamp first, unlike the field order; AttemptStore calls it as (time, txid,
     * inputs).
     */
    public Attempt(long timestamp, String txid, Set inputs) {
        this.txid = txid;
        this.inputs = inputs;
        this.timestamp = timestamp;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Attempt)) {
            return false;
        }
        Attempt attempt = (Attempt)other;
        return Intrinsics.areEqual(this.txid, attempt.txid) && Intrinsics.areEqual(this.inputs, attempt.inputs) && this.timestamp == attempt.timestamp;
    }

    @Override
    public final int hashCode() {
        int hash = this.txid.hashCode();
        // Folds the three field hashes with multiplier 31 in the same order equals compares them.
        return (hash * 31 + this.inputs.hashCode()) * 31 + Long.hashCode(this.timestamp);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("Attempt(txid=");
        builder.append(this.txid);
        builder.append(", inputs=");
        builder.append(this.inputs);
        builder.append(", at=");
        return HashMix.appendTail(this.timestamp, ")", builder);
    }
}
