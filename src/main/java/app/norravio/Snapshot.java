package app.norravio;

import app.group.ChainState;

/**
 * delegate and extra hold different types depending on the constructor. The CameraX capture-result
 * members R8 merged into this class (a(), b(), c(), d(), g() over p_2 and G0_2) stand in
 * SnapshotLibrary, out of the build.
 */
public final class Snapshot {
    public Object delegate;
    public final Object extra;
    public long timestamp;

    public Snapshot(byte[] data, long timestamp, ChainState chainState) {
        this.delegate = data;
        this.timestamp = timestamp;
        this.extra = chainState;
    }

    public Snapshot(long timestamp, byte[] ck, byte[] extra) {
        X3.j_2.f("ck", ck);
        this.delegate = ck;
        this.extra = extra;
        this.timestamp = timestamp;
    }
}
