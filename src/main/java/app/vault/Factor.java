/*
 * Pairs a PrivacyFlag code with an optional Integer argument, with equality and hashing over both.
 */
package app.vault;

import privacy.PrivacyFlag;

public final class Factor {
    public final PrivacyFlag code;
    /**
     * arg may be null. hashCode counts a null arg as 0, so Factor(f, null) hashes to f.hashCode()
     * * 31.
     */
    public final Integer arg;

    public Factor(PrivacyFlag code, Integer arg) {
        X3.j_2.f("code", code);
        this.code = code;
        this.arg = arg;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Factor)) {
            return false;
        }
        Factor other = (Factor) obj;
        // code is compared with !=, so equal factors need the same PrivacyFlag instance.
        if (this.code != other.code) {
            return false;
        }
        return X3.j_2.a(this.arg, other.arg);
    }

    public final int hashCode() {
        int iHashCode = this.code.hashCode() * 31;
        Integer num = this.arg;
        return iHashCode + (num == null ? 0 : num.hashCode());
    }

    public final String toString() {
        return "Factor(code=" + this.code + ", arg=" + this.arg + ")";
    }
}
