package collectors;

import app.mnemonic.StegoListener;

/**
 * PngDecoder.decode's listener: takes the header (width, height, bytes per pixel), lets
 * beforeAlloc check the size before anything is allocated, and keeps the least significant bit of
 * every R, G and B sample (alpha skipped) as a bit set: sample p = (row * width + x) * 3 + channel
 * is bit p & 63 of samples[p >>> 6], as StegoCodec.gatherLsbs reads it.
 */
public final class HeaderCollector implements StegoListener {
    public final W3.e beforeAlloc;
    public final X3.t_2 width;
    public final X3.t_2 height;
    public final X3.t_2 bytesPerPixel;
    public final X3.v_2 samples;

    public HeaderCollector(W3.e beforeAlloc, X3.t_2 width, X3.t_2 height, X3.t_2 bytesPerPixel, X3.v_2 samples) {
        this.beforeAlloc = beforeAlloc;
        this.width = width;
        this.height = height;
        this.bytesPerPixel = bytesPerPixel;
        this.samples = samples;
    }

    @Override
    public void onTriple(int w, int h, int bpp) {
        beforeAlloc.f(Integer.valueOf(w), Integer.valueOf(h));
        width.b = w;
        height.b = h;
        bytesPerPixel.b = bpp;
        samples.b = new long[(int) ((w * 3L * h + 63) / 64)];
    }

    @Override
    public void onBytes(int row, byte[] data) {
        long[] bits = (long[]) samples.b;
        int w = width.b;
        int bpp = bytesPerPixel.b;
        long base = (long) row * w * 3;
        for (int x = 0; x < w; x++) {
            for (int c = 0; c < 3; c++) {
                if ((data[x * bpp + c] & 1) != 0) {
                    long p = base + x * 3L + c;
                    bits[(int) (p >>> 6)] |= 1L << (p & 63);
                }
            }
        }
    }
}
