/*
 * Carries a pay request's callback, its sendable range in millisatoshis, metadata, allowed comment
 * length, description and target. address and message repeat target and description, and
 * getMinSendable reports the lower bound rounded up to whole satoshis. Equality, hashing and the
 * text form use the seven constructor fields.
 */
package app.norravio;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import formatting.ComposeHelpers;
import hashing.HashMix;
import intrinsics.Intrinsics;

public final class PayParams {
    public final String callback;
    public final long minSendable;
    public final long maxSendable;
    public final String metadata;
    public final int commentAllowed;
    public final String description;
    public final String target;
    /** The pay screen's names: the address paid (target) and the service's text (description). */
    public final String address;
    public final String message;

    public PayParams(String callback, long minSendable, long maxSendable, String metadata, int commentAllowed, String description, String target) {
        this.callback = callback;
        this.minSendable = minSendable;
        this.maxSendable = maxSendable;
        this.metadata = metadata;
        this.commentAllowed = commentAllowed;
        this.description = description;
        this.target = target;
        this.address = target;
        this.message = description;
    }

    /** The pay screen's name for the smallest amount in whole satoshis. */
    public final long getMinSendable() {
        return getMinSendableSats();
    }

    // Millisatoshis rounded up to whole satoshis.
    public final long getMinSendableSats() {
        // Adding 999 before the integer division rounds up. 1500 msat gives 2499 / 1000 = 2 sats,
        // 1000 gives 1999 / 1000 = 1, and 0 stays 0.
        return (this.minSendable + 999) / 1000;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayParams)) {
            return false;
        }
        // address and message are not compared. The constructor sets them from target and
        // description, so equal fields imply equal aliases.
        PayParams payParams = (PayParams) other;
        if (!Intrinsics.areEqual(this.callback, payParams.callback)) {
            return false;
        }
        if (this.minSendable != payParams.minSendable) {
            return false;
        }
        if (this.maxSendable != payParams.maxSendable) {
            return false;
        }
        if (!Intrinsics.areEqual(this.metadata, payParams.metadata)) {
            return false;
        }
        if (this.commentAllowed != payParams.commentAllowed) {
            return false;
        }
        if (!Intrinsics.areEqual(this.description, payParams.description)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.target, payParams.target)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds callback, the two amounts and metadata in order with multiplier 31.
        // callback.hashCode() is called directly, so a null callback throws here.
        int hash = BlakeHelpers.mixString(HashMix.mixLong(HashMix.mixLong(this.callback.hashCode() * 31, 31, this.minSendable), 31, this.maxSendable), 31, this.metadata);
        int withComment = HashMix.mixInt(this.commentAllowed, hash, 31);
        String str = this.description;
        // description is the only field hashed with a null check. A null description adds 0 before
        // the multiply.
        int i = (withComment + (str == null ? 0 : str.hashCode())) * 31;
        // target is dereferenced with no check, so hashing needs a non-null target.
        return this.target.hashCode() + i;
    }

    @Override
    public final String toString() {
        // The builder is handed over with target and the closing parenthesis still to append.
        return ComposeHelpers.finishWithString(new StringBuilder("PayParams(callback=").append(this.callback).append(", minSendable=").append(this.minSendable)
                .append(", maxSendable=").append(this.maxSendable).append(", metadata=").append(this.metadata).append(", commentAllowed=")
                .append(this.commentAllowed).append(", description=").append(this.description).append(", target="), this.target, ")");
    }
}
