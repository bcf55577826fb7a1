package app.group;

import java.util.TreeMap;

/**
 * chainKey and counter can be reassigned. sskPub and the skipped map reference are fixed, though the map
 * contents can change.
 */
public final class ChainState {
    public byte[] chainKey;
    public final byte[] sskPub;
    public long counter;
    public final TreeMap skipped;

    public ChainState(byte[] chainKey, byte[] sskPub, long counter, TreeMap skipped) {
        this.chainKey = chainKey;
        this.sskPub = sskPub;
        this.counter = counter;
        this.skipped = skipped;
    }
}
