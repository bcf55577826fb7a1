package framing;

/**
 * The bytes a central link has received and not yet cut into frames (MeshManager.handleCentralData):
 * buffer, and while a frame is incomplete the time it was first seen short (startedAt) and the
 * length it needs (expectedLen), read against clock.
 */
public class FragmentBuffer {
    public Object buffer = new byte[0];
    public Object startedAt;
    public int expectedLen;
    public final Object clock = (W3.a_2) System::currentTimeMillis;

    public final void reset() {
        this.buffer = new byte[0];
        this.startedAt = null;
        this.expectedLen = 0;
    }

    /** Drops the zero bytes (padding between frames) at the head; true when any were dropped. */
    public final boolean startsFrame() {
        byte[] data = (byte[]) this.buffer;
        int skip = 0;
        while (skip < data.length && data[skip] == 0) {
            skip++;
        }
        if (skip == 0) {
            return false;
        }
        this.buffer = java.util.Arrays.copyOfRange(data, skip, data.length);
        this.startedAt = null;
        this.expectedLen = 0;
        return true;
    }
}
