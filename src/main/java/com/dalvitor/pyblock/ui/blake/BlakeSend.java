/*
 * Immutable route value that carries a set of coin keys together with prefill fields for a send
 * flow. The constructor fixes every prefill field: an empty recipient, no amount, no amount text,
 * and not starting at review. Two instances made here can therefore differ only by coinKeys, yet
 * equals, hashCode and toString still cover all five fields.
 */
package com.dalvitor.pyblock.ui.blake;

import java.util.Set;

public final class BlakeSend extends BlakeRoute {
    public final Set coinKeys;
    public final String prefillTo;
    public final Long prefillSats;
    public final String prefillAmountText;
    public final boolean startAtReview;

    public BlakeSend(Set set, int i) {
        super();
        // Bit 0 of the mask means the coin keys were left at their default
        if ((i & 1) != 0) {
            // With bit 0 set, the set argument is discarded and replaced by J3.w_2.b, so callers
            // may pass any value there.
            set = J3.w_2.b;
        }
        X3.j_2.f("coinKeys", set);
        this.coinKeys = set;
        // prefillTo starts as an empty string rather than null, unlike prefillSats and
        // prefillAmountText.
        this.prefillTo = "";
        this.prefillSats = null;
        this.prefillAmountText = null;
        this.startAtReview = false;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof BlakeSend)) {
            return false;
        }
        BlakeSend send = (BlakeSend) obj;
        return X3.j_2.a(this.coinKeys, send.coinKeys) && X3.j_2.a(this.prefillTo, send.prefillTo) && X3.j_2.a(this.prefillSats, send.prefillSats) && X3.j_2.a(this.prefillAmountText, send.prefillAmountText) && this.startAtReview == send.startAtReview;
    }

    @Override
    public final int hashCode() {
        int hashMix = HashMix.hashMix(this.coinKeys.hashCode() * 31, 31, this.prefillTo);
        Long l = this.prefillSats;
        // A null prefillSats or prefillAmountText adds 0 to the running hash before the next
        // multiply by 31.
        int hashCode = (hashMix + (l == null ? 0 : l.hashCode())) * 31;
        String str = this.prefillAmountText;
        return Boolean.hashCode(this.startAtReview) + ((hashCode + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Send(coinKeys=");
        sb.append(this.coinKeys);
        sb.append(", prefillTo=");
        sb.append(this.prefillTo);
        sb.append(", prefillSats=");
        sb.append(this.prefillSats);
        sb.append(", prefillAmountText=");
        sb.append(this.prefillAmountText);
        sb.append(", startAtReview=");
        return HashMix.closeWith(sb, this.startAtReview, ")");
    }
}
