package app.media2;

/**
 * MediaData variant holding one byte array, stored without copying.
 */
public final class JpegMedia extends MediaData {
    public final byte[] data;

    public JpegMedia(byte[] bArr) {
        this.data = bArr;
    }
}
