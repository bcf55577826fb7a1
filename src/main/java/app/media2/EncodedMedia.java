/*
 * MediaData variant holding separate header and body byte arrays and a duration in milliseconds;
 * the arrays are stored without copying.
 */
package app.media2;

public final class EncodedMedia extends MediaData {
    public final byte[] header;
    public final byte[] body;
    public final long durationMs;

    public EncodedMedia(long j, byte[] bArr, byte[] bArr2) {
        this.header = bArr;
        this.body = bArr2;
        this.durationMs = j;
    }
}
