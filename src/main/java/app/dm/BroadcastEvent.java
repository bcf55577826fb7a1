/*
 * Carries a broadcast's expiry and label; the first string becomes the inherited value.
 */
package app.dm;

public final class BroadcastEvent extends PoolEvents {
    public final long expiry;
    public final String label;

    public BroadcastEvent(long j, String str, String str2) {
        super(str);
        this.expiry = j;
        this.label = str2;
    }
}
