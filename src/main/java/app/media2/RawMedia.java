package app.media2;

/**
 * MediaData variant holding a single byte array, stored without copying.
 */
public final class RawMedia extends MediaData {
    public final byte[] data;

    public RawMedia(byte[] bArr) {
        this.data = bArr;
    }
}
