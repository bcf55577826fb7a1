package L2;

/**
 * Reads a transaction or PSBT front to back. Every read that runs past the end gives null or
 * false and leaves the position unchanged; {@link #b} is the position.
 */
public final class v0_2 {
    public final byte[] a;
    public int b;

    public v0_2(byte[] data) {
        X3.j_2.f("data", data);
        this.a = data;
    }

    /** Skips count bytes. */
    public boolean a(int count) {
        if (count < 0 || count > this.a.length - this.b) {
            return false;
        }
        this.b += count;
        return true;
    }

    /** Takes the segwit marker and flag (00 01) where they come next. */
    public boolean b() {
        if (this.a.length - this.b >= 2 && this.a[this.b] == 0 && this.a[this.b + 1] == 1) {
            this.b += 2;
            return true;
        }
        return false;
    }

    /** The next count bytes. */
    public byte[] c(int count) {
        if (count < 0 || count > this.a.length - this.b) {
            return null;
        }
        byte[] bytes = java.util.Arrays.copyOfRange(this.a, this.b, this.b + count);
        this.b += count;
        return bytes;
    }

    /** A compact-size number: one byte below 253, else FD, FE or FF and 2, 4 or 8 little-endian bytes. */
    public Integer d() {
        int start = this.b;
        byte[] prefix = c(1);
        if (prefix == null) {
            return null;
        }
        int first = prefix[0] & 255;
        int width = first == 253 ? 2 : first == 254 ? 4 : first == 255 ? 8 : 0;
        if (width == 0) {
            return first;
        }
        byte[] body = c(width);
        long value = 0;
        for (int i = 0; body != null && i < width; i++) {
            value |= (body[i] & 255L) << (i * 8);
        }
        // A count no int can hold cannot count anything in an array either.
        if (body == null || value < 0 || value > Integer.MAX_VALUE) {
            this.b = start;
            return null;
        }
        return (int) value;
    }
}
