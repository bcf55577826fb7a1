/*
 * Immutable holder for activation settings: two optional heights, an optional active flag, a
 * reason and a source, all nullable. Equality, hashing and toString cover all five fields, so
 * instances with the same values behave the same as map or set keys.
 */
package com.dalvitor.pyblock.data.blake;

public final class ActivationParams {
    public final Integer blake2bHeight;
    public final Integer unifiedSighashHeight;
    public final Boolean unifiedActive;
    public final String unifiedReason;
    public final String source;

    // Bits of i mark which of the first two arguments fall back to null.
    public ActivationParams(Integer num, Integer num2, int i) {
        // Example: (5, 7, 2) gives blake2bHeight 5 and unifiedSighashHeight null, and mask 3 nulls
        // both. The last three fields are always null through this constructor.
        this((i & 1) != 0 ? null : num, (i & 2) != 0 ? null : num2, null, null, null);
    }

    public ActivationParams(Integer num, Integer num2, Boolean bool, String str, String str2) {
        this.blake2bHeight = num;
        this.unifiedSighashHeight = num2;
        this.unifiedActive = bool;
        this.unifiedReason = str;
        this.source = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ActivationParams)) {
            return false;
        }
        ActivationParams activationParams = (ActivationParams) obj;
        // Fields are compared one at a time with X3.j_2.a in declaration order, and the method
        // returns false at the first mismatch.
        if (!X3.j_2.a(this.blake2bHeight, activationParams.blake2bHeight)) {
            return false;
        }
        if (!X3.j_2.a(this.unifiedSighashHeight, activationParams.unifiedSighashHeight)) {
            return false;
        }
        if (!X3.j_2.a(this.unifiedActive, activationParams.unifiedActive)) {
            return false;
        }
        if (!X3.j_2.a(this.unifiedReason, activationParams.unifiedReason)) {
            return false;
        }
        if (!X3.j_2.a(this.source, activationParams.source)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        Integer num = this.blake2bHeight;
        int i = 0;
        // A 31-based fold over the five fields that counts null as 0. All-null fields hash to 0,
        // and only blake2bHeight = 1 gives 1 * 31^4 = 923521.
        int hashCode = (num == null ? 0 : num.hashCode()) * 31;
        Integer num2 = this.unifiedSighashHeight;
        int hashCode2 = (hashCode + (num2 == null ? 0 : num2.hashCode())) * 31;
        Boolean bool = this.unifiedActive;
        int hashCode3 = (hashCode2 + (bool == null ? 0 : bool.hashCode())) * 31;
        String str = this.unifiedReason;
        int hashCode4 = (hashCode3 + (str == null ? 0 : str.hashCode())) * 31;
        String str2 = this.source;
        if (str2 != null) {
            i = str2.hashCode();
        }
        return hashCode4 + i;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Activation(blake2bHeight=");
        sb.append(this.blake2bHeight);
        sb.append(", unifiedSighashHeight=");
        sb.append(this.unifiedSighashHeight);
        sb.append(", unifiedActive=");
        sb.append(this.unifiedActive);
        sb.append(", unifiedReason=");
        sb.append(this.unifiedReason);
        sb.append(", source=");
        // Y4.a_2.q receives the builder, the source value and the closing parenthesis to finish
        // the text.
        return Y4.a_2.q(sb, this.source, ")");
    }
}
