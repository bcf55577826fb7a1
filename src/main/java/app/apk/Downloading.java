/*
 * Download state reporting progress for one AndroidVersion as done and total counts, plus a retry
 * count. The version is checked non-null at construction, and equals, hashCode and toString all
 * cover the four fields.
 */
package app.apk;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import hash.HashMix;
import runtime.Checks;

public final class Downloading extends DownloadState {
    public final AndroidVersion version;
    public final long done;
    public final long total;
    public final int retryCount;

    public Downloading(AndroidVersion androidVersion, long done, long total, int retryCount) {
        Checks.checkParam("v", androidVersion);
        this.version = androidVersion;
        this.done = done;
        this.total = total;
        this.retryCount = retryCount;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Downloading)) {
            return false;
        }
        Downloading downloading = (Downloading) obj;
        if (!Checks.areEqual(this.version, downloading.version) || this.done != downloading.done || this.total != downloading.total || this.retryCount != downloading.retryCount) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Chains the version hash through HashMix.combine with done and then total, each step with
        // multiplier 31, and adds the retry count's hash last. Integer.hashCode of an int is the
        // int itself, so retryCount 2 adds 2.
        return Integer.hashCode(this.retryCount) + HashMix.combine(HashMix.combine(this.version.hashCode() * 31, 31, this.done), 31, this.total);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Downloading(v=");
        sb.append(this.version);
        sb.append(", done=");
        sb.append(this.done);
        sb.append(", total=");
        sb.append(this.total);
        sb.append(", retry=");
        return org.pelrador.a_2.b(sb, this.retryCount, ")");
    }
}
