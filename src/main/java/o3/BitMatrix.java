package o3;

/**
 * Stands for ZXing's {@link com.google.zxing.common.BitMatrix} (final in the library; held). The app's copies
 * read its size and packed rows as fields: {@code bits} is the library's own array (32 columns per int).
 */
public final class BitMatrix {
    public final com.google.zxing.common.BitMatrix real;
    public final int width;
    public final int height;
    public final int rowSize;
    public final int[] bits;

    public BitMatrix(com.google.zxing.common.BitMatrix real) {
        this.real = real;
        this.width = real.getWidth();
        this.height = real.getHeight();
        this.rowSize = real.getRowSize();
        this.bits = (int[]) qrencoder.Internals.get(real, com.google.zxing.common.BitMatrix.class, "bits");
    }

    public BitMatrix(int width, int height) {
        this(new com.google.zxing.common.BitMatrix(width, height));
    }

    public boolean get(int x, int y) {
        return real.get(x, y);
    }

    public void set(int x, int y) {
        real.set(x, y);
    }

    public int[] getTopLeftOnBit() {
        return real.getTopLeftOnBit();
    }

    public int[] getBottomRightOnBit() {
        return real.getBottomRightOnBit();
    }
}
