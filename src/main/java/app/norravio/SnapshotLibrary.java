package app.norravio;

import B.G0_2;
import B.m_2;
import B.n_2;
import B.o_2;
import B.p_2;
import b1.b_2;

import java.util.HashMap;

/**
 * The library members R8 merged into Snapshot (CameraX's CameraCaptureResult over p_2 and the
 * TagBundle G0_2), moved here unchanged; out of the build. delegate and extra hold different types
 * depending on the constructor. a(), b(), c(), d() and g() cast delegate to p_2 and extra to G0_2.
 */
public final class SnapshotLibrary implements p_2 {
    public Object delegate;
    public final Object extra;
    public long timestamp;

    /**
     * Mode 2 leaves timestamp at 0. Any other mode sets timestamp to 21600000 ms, which is 6
     * hours.
     */
    public SnapshotLibrary(int mode) {
        switch (mode) {
            case 2:
                this.delegate = new b_2();
                this.extra = new b_2();
                break;
            default:
                this.delegate = CurrentTimeMillis.CURRENT_TIME;
                this.timestamp = 21600000L;
                this.extra = new HashMap();
                break;
        }
    }

    public SnapshotLibrary(p_2 delegate, G0_2 extra, long timestamp) {
        this.delegate = delegate;
        this.extra = extra;
        this.timestamp = timestamp;
    }

    @Override
    public G0_2 a() {
        return (G0_2) this.extra;
    }

    /**
     * A non-null delegate always wins. Without one, the stored timestamp is used, and -1 is
     * treated as having no value.
     */
    @Override
    public long b() {
        p_2 source = (p_2) this.delegate;
        if (source != null) {
            return source.b();
        }
        long time = this.timestamp;
        if (time != -1) {
            return time;
        }
        throw new IllegalStateException("No timestamp is available.");
    }

    /**
     * With no delegate, c(), d() and g() report UNKNOWN instead of throwing.
     */
    @Override
    public m_2 c() {
        p_2 source = (p_2) this.delegate;
        return source != null ? source.c() : m_2.UNKNOWN;
    }

    @Override
    public o_2 d() {
        p_2 source = (p_2) this.delegate;
        return source != null ? source.d() : o_2.UNKNOWN;
    }

    @Override
    public n_2 g() {
        p_2 source = (p_2) this.delegate;
        return source != null ? source.g() : n_2.UNKNOWN;
    }
}
