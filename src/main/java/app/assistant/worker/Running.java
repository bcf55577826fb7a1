/*
 * Running is the DownloadStatus holding the bytes done so far and the total size of an active
 * download. Equality compares both numbers, and hashCode is 31 times the hash of done plus the
 * hash of total, matching equals.
 */
package app.assistant.worker;

import A.n_2;

public final class Running extends DownloadStatus {
    public final long done;
    public final long total;

    public Running(long j, long j2) {
        this.done = j;
        this.total = j2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Running)) {
            return false;
        }
        Running running = (Running) obj;
        return this.done == running.done && this.total == running.total;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.total) + ((Long.hashCode(this.done) * 31) + 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Running(done=");
        sb.append(this.done);
        sb.append(", total=");
        return n_2.j(this.total, ")", sb);
    }
}
