/*
 * Download state for the verifying step of one AndroidVersion, which the constructor rejects when
 * null through Checks.checkParam. Equality and the hash depend on that version alone.
 */
package app.apk;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import runtime.Checks;

public final class Verifying extends DownloadState {
    public final AndroidVersion version;

    public Verifying(AndroidVersion androidVersion) {
        Checks.checkParam("v", androidVersion);
        this.version = androidVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Verifying) || !Checks.areEqual(this.version, ((Verifying) obj).version)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return this.version.hashCode();
    }

    public String toString() {
        return "Verifying(v=" + this.version + ")";
    }
}
