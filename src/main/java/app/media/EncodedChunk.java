package app.media;

/** A block of encoded data with its timestamp. */
public final class EncodedChunk {
    public final long timestampUs;
    public final byte[] data;

    public EncodedChunk(long timestampUs, byte[] data) {
        this.data = data;
        this.timestampUs = timestampUs;
    }
}
