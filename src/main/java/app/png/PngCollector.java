package app.png;

import app.mnemonic.StegoListener;

/**
 * A PngDecoder listener that keeps the decoded image as RGB bytes (alpha skipped), three per
 * pixel, row after row: ImageCodec reads a written image back with it. channels is set to the
 * PNG's bytes per pixel (3 or 4).
 */
public final class PngCollector implements StegoListener {
    public X3.t_2 width;
    public X3.t_2 height;
    public X3.t_2 channels;
    public X3.v_2 pixels;

    @Override
    public void onTriple(int w, int h, int bpp) {
        width.b = w;
        height.b = h;
        channels.b = bpp;
        pixels.b = new byte[w * 3 * h];
    }

    @Override
    public void onBytes(int row, byte[] data) {
        byte[] out = (byte[]) pixels.b;
        int w = width.b;
        int bpp = channels.b;
        int at = row * w * 3;
        for (int x = 0; x < w; x++) {
            out[at++] = data[x * bpp];
            out[at++] = data[x * bpp + 1];
            out[at++] = data[x * bpp + 2];
        }
    }
}
