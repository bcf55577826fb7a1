/*
 * Holds a backup's creation time, pause and active flags, and a store named "gw-backup".
 */
package app.dm;

public final class BackupState {
    public boolean paused;
    public final long createdAt;
    public final NamedStore store;
    public boolean active;

    public BackupState(long j) {
        this.createdAt = j;
        this.store = new NamedStore("gw-backup");
        this.active = true;
    }
}
