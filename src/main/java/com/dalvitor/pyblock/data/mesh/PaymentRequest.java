/*
 * Immutable mesh payload holding an id, address, amount, nickname, memo and expiry. Equality
 * compares all six fields, the hash folds them together in that order through the shared mixers,
 * and toString prints them as PayReq(id=..., address=..., amt=..., nick=..., memo=..., exp=...).
 */
package com.dalvitor.pyblock.data.mesh;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;
import support.HashMix;
import X3.Intrinsics;

public final class PaymentRequest extends MeshPayload {
    public final String address;
    public final long amount;
    public final long expiry;
    public final String id;
    public final String memo;
    public final String nickname;

    public PaymentRequest(String str, String str2, long j, String str3, String str4, long j2) {
        this.id = str;
        this.address = str2;
        this.amount = j;
        this.nickname = str3;
        this.memo = str4;
        this.expiry = j2;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PaymentRequest)) {
            return false;
        }
        PaymentRequest paymentRequest = (PaymentRequest) obj;
        // The amount and expiry longs are compared by value; the four string fields are compared
        // through Intrinsics.a.
        return Intrinsics.a(this.id, paymentRequest.id) && Intrinsics.a(this.address, paymentRequest.address) && this.amount == paymentRequest.amount && Intrinsics.a(this.nickname, paymentRequest.nickname) && Intrinsics.a(this.memo, paymentRequest.memo) && this.expiry == paymentRequest.expiry;
    }

    public final int hashCode() {
        // Starts from 31 times the id's hash, then folds in address, amount, nickname and memo,
        // passing 31 as the factor each time; a null id throws.
        int hashCode = BlakeHelpers.hashMix(BlakeHelpers.hashMix(HashMix.mixLong(BlakeHelpers.hashMix(this.id.hashCode() * 31, 31, this.address), 31, this.amount), 31, this.nickname), 31, this.memo);
        // The expiry hash is added last with no multiplier, so all six fields contribute in a
        // fixed order.
        return Long.hashCode(this.expiry) + hashCode;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PayReq(id=").append(this.id).append(", address=").append(this.address)
                .append(", amt=").append(this.amount).append(", nick=").append(this.nickname).append(", memo=").append(this.memo).append(", exp=");
        return HashMix.appendLongAndClose(this.expiry, ")", sb);
    }
}
