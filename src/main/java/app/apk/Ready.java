/*
 * Download state for a finished download, pairing the AndroidVersion with the resulting File;
 * equality uses both.
 */
package app.apk;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import java.io.File;

import runtime.Checks;

public final class Ready extends DownloadState {
    public final AndroidVersion version;
    public final File file;

    public Ready(AndroidVersion androidVersion, File file) {
        this.version = androidVersion;
        this.file = file;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Ready)) {
            return false;
        }
        Ready ready = (Ready) obj;
        if (!Checks.areEqual(this.version, ready.version) || !Checks.areEqual(this.file, ready.file)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Needs both fields non-null, else it throws NullPointerException. The result is
        // versionHash * 31 + fileHash, so hashes 3 and 5 give 98.
        return this.file.hashCode() + (this.version.hashCode() * 31);
    }

    public String toString() {
        return "Ready(v=" + this.version + ", file=" + this.file + ")";
    }
}
