/*
 * Value holder for an APK's package name, version code and set of signer strings. Equality and the
 * hash code both use all three fields, so two instances with the same name, the same version and
 * equal signer sets match.
 */
package app.apk;

import java.util.Set;

import hash.HashMix;

import runtime.Checks;

public final class ApkFacts {
    public final String packageName;
    public final long versionCode;
    public final Set<String> signers;

    public ApkFacts(long versionCode, String packageName, Set<String> signers) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.signers = signers;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ApkFacts)) {
            return false;
        }
        ApkFacts apkFacts = (ApkFacts) obj;
        if (!Checks.areEqual(this.packageName, apkFacts.packageName) || this.versionCode != apkFacts.versionCode || !Checks.areEqual(this.signers, apkFacts.signers)) {
            return false;
        }
        return true;
    }

    /**
     * Mixes the package name hash and the version code through HashMix.combine, then adds the
     * signer set's hash. A null packageName or signers makes this throw NullPointerException.
     */
    public int hashCode() {
        return this.signers.hashCode() + HashMix.combine(this.packageName.hashCode() * 31, 31, this.versionCode);
    }

    public String toString() {
        return "ApkFacts(packageName=" + this.packageName + ", versionCode=" + this.versionCode + ", signers=" + this.signers + ")";
    }
}
