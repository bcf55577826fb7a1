package qrencoder;

/**
 * Stands for ZXing's {@link com.google.zxing.qrcode.encoder.ByteMatrix} (final in the library;
 * held); {@code bytes} its array. The third constructor argument is R8's tag of the merged class.
 */
public final class ByteMatrix {
    public final com.google.zxing.qrcode.encoder.ByteMatrix real;

    public ByteMatrix(int width, int height, int tag) {
        this.real = new com.google.zxing.qrcode.encoder.ByteMatrix(width, height);
    }

    public int getWidth() {
        return real.getWidth();
    }

    public int getHeight() {
        return real.getHeight();
    }

    public byte[][] getBytes() {
        return real.getArray();
    }

    public byte get(int x, int y) {
        return real.get(x, y);
    }
}
