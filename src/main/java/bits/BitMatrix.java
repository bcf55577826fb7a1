/*
 * Holds a ZXing bit matrix of the given size and passes region setting and reads to it.
 */
package bits;

/** Stands for ZXing's {@link com.google.zxing.common.BitMatrix} (final in the library; held). */
public final class BitMatrix {
    public final com.google.zxing.common.BitMatrix real;

    public BitMatrix(int width, int height) {
        this.real = new com.google.zxing.common.BitMatrix(width, height);
    }

    public void setRegion(int left, int top, int width, int height) {
        // Sets every bit in the width-by-height block whose top-left corner is at left, top. For
        // example, 0, 0, 7, 7 sets a 7-by-7 corner.
        real.setRegion(left, top, width, height);
    }

    public boolean get(int x, int y) {
        return real.get(x, y);
    }

    public int getWidth() {
        return real.getWidth();
    }

    public int getHeight() {
        return real.getHeight();
    }
}
