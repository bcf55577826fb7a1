/*
 * Paused is the DownloadStatus holding the bytes done and the total bytes of a stopped download.
 * Two instances are equal when both numbers match, and hashCode is 31 times the hash of done plus
 * the hash of total, which keeps it consistent with equals.
 */
package app.assistant.worker;

import A.n_2;

public final class Paused extends DownloadStatus {
    public final long done;
    public final long total;

    public Paused(long j, long j2) {
        this.done = j;
        this.total = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Paused)) {
            return false;
        }
        Paused paused = (Paused) obj;
        return this.done == paused.done && this.total == paused.total;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.total) + ((Long.hashCode(this.done) * 31) + 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Paused(done=");
        sb.append(this.done);
        sb.append(", total=");
        return n_2.j(this.total, ")", sb);
    }
}
