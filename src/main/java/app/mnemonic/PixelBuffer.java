/*
 * Pixel data with three bytes per pixel, row-major by width, checked on construction against its
 * dimensions.
 */
package app.mnemonic;

public final class PixelBuffer {
    public final int height;
    public final byte[] pixels;
    public final int width;

    public PixelBuffer(byte[] pixels, int width, int height) {
        this.width = width;
        this.height = height;
        this.pixels = pixels;
        // The size is computed in long so large dimensions cannot overflow. For example, a 2×2
        // image needs exactly 12 bytes.
        if (!(pixels.length == ((long) width) * ((long) 3) * ((long) height))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }
}
