/*
 * Holds 23 public, mutable numeric settings, 13 long and 10 int, with equals, hashCode and
 * toString that each cover every field. There is no constructor, so a new instance starts with
 * every field at zero and callers assign the fields one by one. Nothing here checks ranges or
 * relations between fields, for example that resolveMin does not exceed resolveMax, so any such
 * rule must be kept by the code that fills it.
 */
package app.ixderex;

public final class Limits {
    public long addressTimeout, consentTimeout, originalTimeout, proposalTimeout, requestMaxAge;
    public int perPeerOpen, perPeerRequestsPerHour, globalOpen, globalRequestsPerHour, dryRunsPerHour;
    public long limitedReplyEvery;
    public int limitedRepliesPerHour, senderOpen;
    public long stuckAfter;
    public int resolveDepth;
    public long cancelStateMaxAge;
    public int maxRepushRefusals;
    public long resolveMin, resolveMax, maxFeeRate, maxAmount;
    public int maxMessageBytes;
    public long stepTimeout;

    /**
     * Because Limits is final, the instanceof test admits only Limits itself, so equality stays
     * symmetric; two instances are equal only when all 23 fields match by ==.
     */
    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // A null argument fails instanceof and returns false.
        if (!(o instanceof Limits)) return false;
        Limits other = (Limits) o;
        return addressTimeout == other.addressTimeout
                && consentTimeout == other.consentTimeout
                && originalTimeout == other.originalTimeout
                && proposalTimeout == other.proposalTimeout
                && requestMaxAge == other.requestMaxAge
                && perPeerOpen == other.perPeerOpen
                && perPeerRequestsPerHour == other.perPeerRequestsPerHour
                && globalOpen == other.globalOpen
                && globalRequestsPerHour == other.globalRequestsPerHour
                && dryRunsPerHour == other.dryRunsPerHour
                && limitedReplyEvery == other.limitedReplyEvery
                && limitedRepliesPerHour == other.limitedRepliesPerHour
                && senderOpen == other.senderOpen
                && stuckAfter == other.stuckAfter
                && resolveDepth == other.resolveDepth
                && cancelStateMaxAge == other.cancelStateMaxAge
                && maxRepushRefusals == other.maxRepushRefusals
                && resolveMin == other.resolveMin
                && resolveMax == other.resolveMax
                && maxFeeRate == other.maxFeeRate
                && maxAmount == other.maxAmount
                && maxMessageBytes == other.maxMessageBytes
                && stepTimeout == other.stepTimeout;
    }

    /**
     * Folds the fields in the same order as equals, multiplying by 31 before each addition, so
     * equal instances always hash alike; int overflow simply wraps. Since every field is mutable
     * and feeds the hash, an instance must not be changed while it is a key in a hash-based
     * collection.
     */
    @Override
    public final int hashCode() {
        // Long.hashCode XORs the upper and lower 32 bits, so 4294967296 (two to the 32nd) hashes
        // to 1, the same as 1 does.
        int result = Long.hashCode(addressTimeout);
        result = result * 31 + Long.hashCode(consentTimeout);
        result = result * 31 + Long.hashCode(originalTimeout);
        result = result * 31 + Long.hashCode(proposalTimeout);
        result = result * 31 + Long.hashCode(requestMaxAge);
        result = result * 31 + Integer.hashCode(perPeerOpen);
        result = result * 31 + Integer.hashCode(perPeerRequestsPerHour);
        result = result * 31 + Integer.hashCode(globalOpen);
        result = result * 31 + Integer.hashCode(globalRequestsPerHour);
        result = result * 31 + Integer.hashCode(dryRunsPerHour);
        result = result * 31 + Long.hashCode(limitedReplyEvery);
        result = result * 31 + Integer.hashCode(limitedRepliesPerHour);
        result = result * 31 + Integer.hashCode(senderOpen);
        result = result * 31 + Long.hashCode(stuckAfter);
        result = result * 31 + Integer.hashCode(resolveDepth);
        result = result * 31 + Long.hashCode(cancelStateMaxAge);
        result = result * 31 + Integer.hashCode(maxRepushRefusals);
        result = result * 31 + Long.hashCode(resolveMin);
        result = result * 31 + Long.hashCode(resolveMax);
        result = result * 31 + Long.hashCode(maxFeeRate);
        result = result * 31 + Long.hashCode(maxAmount);
        result = result * 31 + Integer.hashCode(maxMessageBytes);
        // With every field zero the result is 0; with only stepTimeout set to 5 it is 5, because
        // all earlier terms stay 0.
        return result * 31 + Long.hashCode(stepTimeout);
    }

    /**
     * Prints each field as name=value in declaration order, so a fresh instance starts
     * Limits(addressTimeout=0, consentTimeout=0 and ends stepTimeout=0).
     */
    @Override
    public final String toString() {
        return new StringBuilder("Limits(addressTimeout=").append(addressTimeout)
                .append(", consentTimeout=").append(consentTimeout)
                .append(", originalTimeout=").append(originalTimeout)
                .append(", proposalTimeout=").append(proposalTimeout)
                .append(", requestMaxAge=").append(requestMaxAge)
                .append(", perPeerOpen=").append(perPeerOpen)
                .append(", perPeerRequestsPerHour=").append(perPeerRequestsPerHour)
                .append(", globalOpen=").append(globalOpen)
                .append(", globalRequestsPerHour=").append(globalRequestsPerHour)
                .append(", dryRunsPerHour=").append(dryRunsPerHour)
                .append(", limitedReplyEvery=").append(limitedReplyEvery)
                .append(", limitedRepliesPerHour=").append(limitedRepliesPerHour)
                .append(", senderOpen=").append(senderOpen)
                .append(", stuckAfter=").append(stuckAfter)
                .append(", resolveDepth=").append(resolveDepth)
                .append(", cancelStateMaxAge=").append(cancelStateMaxAge)
                .append(", maxRepushRefusals=").append(maxRepushRefusals)
                .append(", resolveMin=").append(resolveMin)
                .append(", resolveMax=").append(resolveMax)
                .append(", maxFeeRate=").append(maxFeeRate)
                .append(", maxAmount=").append(maxAmount)
                .append(", maxMessageBytes=").append(maxMessageBytes)
                .append(", stepTimeout=").append(stepTimeout)
                .append(")").toString();
    }
}
