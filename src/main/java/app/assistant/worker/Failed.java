/*
 * Failed is the DownloadStatus that records why a download stopped; two instances are equal when
 * they hold the identical reason, and hashCode and toString follow that reason.
 */
package app.assistant.worker;

public final class Failed extends DownloadStatus {
    public final FailReason reason;

    public Failed(FailReason failReason) {
        this.reason = failReason;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof Failed) && this.reason == ((Failed) obj).reason;
    }

    @Override
    public final int hashCode() {
        return this.reason.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(why=" + this.reason + ")";
    }
}
