/*
 * Download state for a failure, holding an AndroidVersion, a FailStatus reason and a detail text.
 * Only the reason is checked non-null; version and detail may be null, and hashCode counts them as
 * 0. equals compares the reason with != rather than equals.
 */
package app.apk;

import com.dalvitor.pyblock.data.model.AndroidVersion;

import runtime.Checks;
import strings.ComposeHelpers;

public final class Failed extends DownloadState {
    public final AndroidVersion version;
    public final FailStatus reason;
    public final String detail;

    public Failed(AndroidVersion androidVersion, FailStatus childSerializerFactory, String detail) {
        Checks.checkParam("reason", childSerializerFactory);
        this.version = androidVersion;
        this.reason = childSerializerFactory;
        this.detail = detail;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Failed)) {
            return false;
        }
        Failed failed = (Failed) obj;
        if (!Checks.areEqual(this.version, failed.version) || this.reason != failed.reason || !Checks.areEqual(this.detail, failed.detail)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        AndroidVersion androidVersion = this.version;
        // Computes (versionHash * 31 + reasonHash) * 31 + detailHash, with null parts as 0. For
        // example a version hash of 1, a reason hash of 2 and a null detail give (31 + 2) * 31 =
        // 1023.
        int hashCode = (this.reason.hashCode() + ((androidVersion == null ? 0 : androidVersion.hashCode()) * 31)) * 31;
        String detail = this.detail;
        return hashCode + (detail != null ? detail.hashCode() : 0);
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Failed(v=");
        sb.append(this.version);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", detail=");
        return ComposeHelpers.appendAndClose(sb, this.detail, ")");
    }
}
