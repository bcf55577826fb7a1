/*
 * Download state carrying the AndroidVersion that can be fetched; equality and the hash depend
 * only on that version.
 */
package app.apk;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import runtime.Checks;

public final class Available extends DownloadState {
    public final AndroidVersion version;

    public Available(AndroidVersion androidVersion) {
        this.version = androidVersion;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Available) || !Checks.areEqual(this.version, ((Available) obj).version)) {
            return false;
        }
        return true;
    }

    /**
     * Assumes a non-null version, since a null one makes this throw NullPointerException.
     */
    public int hashCode() {
        return this.version.hashCode();
    }

    public String toString() {
        return "Available(v=" + this.version + ")";
    }
}
