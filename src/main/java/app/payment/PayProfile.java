/*
 * Holds a payment profile: a BlindKey state plus an optional address, paycode and scanPaycode,
 * compared and hashed field by field. PaymentUris.parseProfile builds these from JSON content and
 * keeps one default instance. Its mask constructor is called with mask 14 for the default and
 * OTHER profiles and with mask 6 for the UNKNOWN profile.
 */
package app.payment;

import X3.j_2;
import Y4.a_2;

public final class PayProfile {
    /**
     * Compared by reference in equals. It must be non-null because hashCode calls its hashCode
     * directly.
     */
    public final BlindKey state;
    public final String address;
    public final String paycode;
    public final String scanPaycode;

    // Bit 8 of the mask leaves scanPaycode unset; address and paycode are always null here.
    public PayProfile(BlindKey state, String scanPaycode, int mask) {
        // Only the value 8 is tested: mask 14 (binary 1110) drops scanPaycode, and mask 6 (binary
        // 0110) keeps it.
        this(state, null, null, (mask & 8) != 0 ? null : scanPaycode);
    }

    public PayProfile(BlindKey state, String address, String paycode, String scanPaycode) {
        this.state = state;
        this.address = address;
        this.paycode = paycode;
        this.scanPaycode = scanPaycode;
    }

    public final String getAddress() {
        return this.address;
    }

    public final String getPaycode() {
        return this.paycode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PayProfile)) {
            return false;
        }
        PayProfile payProfile = (PayProfile) other;
        BlindKey thatState = payProfile.state;
        if (this.state != thatState) {
            return false;
        }
        if (!j_2.a(this.address, payProfile.address)) {
            return false;
        }
        if (!j_2.a(this.paycode, payProfile.paycode)) {
            return false;
        }
        if (!j_2.a(this.scanPaycode, payProfile.scanPaycode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the four fields with factor 31, so the result is state·31³ + address·31² +
        // paycode·31 + scanPaycode. Each null string counts as 0.
        int hashCode = this.state.hashCode() * 31;
        String str = this.address;
        int hashCode2 = (hashCode + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.paycode;
        int hashCode3 = (hashCode2 + (str2 == null ? 0 : str2.hashCode())) * 31;
        String str3 = this.scanPaycode;
        int hashCode4 = hashCode3 + (str3 != null ? str3.hashCode() : 0);
        return hashCode4;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("ProfilePay(state=").append(this.state).append(", address=").append(this.address).append(", paycode=").append(this.paycode).append(", scanPaycode=");
        return a_2.q(sb, this.scanPaycode, ")");
    }
}
