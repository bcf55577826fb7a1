/*
 * Key handle backed by the caller's array; keyBytes returns that same array, not a copy.
 */
package app.canary;

/** Holds the key bytes directly. */
public final class RawKeyHandle extends KeyHandle {
    public final byte[] bytes;

    public RawKeyHandle(byte[] bytes) {
        this.bytes = bytes;
    }

    @Override
    public byte[] keyBytes() {
        return bytes;
    }
}
