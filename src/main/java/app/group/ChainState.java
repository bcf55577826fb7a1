/*
 * Holds one chain's state: ck and n can be replaced in place, while sskPub and the skipped TreeMap
 * reference stay fixed.
 */
package app.group;

import java.util.TreeMap;

public final class ChainState {
    public byte[] ck;
    public final byte[] sskPub;
    public long n;
    public final TreeMap skipped;

    public ChainState(byte[] ck, byte[] sskPub, long n, TreeMap skipped) {
        this.ck = ck;
        this.sskPub = sskPub;
        this.n = n;
        this.skipped = skipped;
    }
}
