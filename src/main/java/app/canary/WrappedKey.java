/*
 * Holds one stored key record: version, key, salt, content, flags and an optional backup key.
 * wipeKeys acts only on the two key arrays.
 */
package app.canary;

public final class WrappedKey {
    public final int version;
    public final byte[] key;
    public final byte[] salt;
    public final x4.y_2 content;
    public final int flags;
    public final byte[] backupKey;

    public WrappedKey(int version, byte[] key, byte[] salt, x4.y_2 content, int flags, byte[] backupKey) {
        this.version = version;
        this.key = key;
        this.salt = salt;
        this.content = content;
        this.flags = flags;
        this.backupKey = backupKey;
    }

    /** Wipes the key and, if present, the backup key. */
    public void wipeKeys() {
        J3.l_2.j0(key);
        // backupKey may be null and is then skipped; key gets no null check.
        if (backupKey != null) {
            J3.l_2.j0(backupKey);
        }
    }
}
