/*
 * Reads a byte array sequentially through a shared cursor, offering big-endian fixed-width
 * integers, little-endian compact-size lengths and raw slices. Each read method goes through
 * readBytes, which returns the requested range and advances pos; mode decides what a short read
 * does. The PSBT parser uses mode 0 to get null and stop, while the single-argument constructor
 * picks a mode that throws. Callers may read pos and b directly to copy the bytes a read covered,
 * and checkFullyConsumed confirms that a parse ended exactly at the end of the buffer.
 */
package app.ixderex;

import app.collections.ByteArrays;
import app.group.GroupException;

public final class ByteReader {
    /**
     * Selects short-read behaviour in readBytes: 0 and 2 return null and any other value throws;
     * skip treats every mode alike.
     */
    public final int mode;
    public final byte[] b;
    /**
     * Index of the next unread byte, starting at 0 unless a constructor sets it; public so callers
     * can note a start offset and later copy the bytes up to the new position.
     */
    public int pos;

    public ByteReader(int mode, byte[] bytes) {
        this.mode = mode;
        this.b = bytes;
    }

    /**
     * Starts reading at pos instead of 0; the argument order differs from the two-argument
     * constructor.
     */
    public ByteReader(byte[] bytes, int pos, int mode) {
        this.mode = mode;
        this.pos = pos;
        this.b = bytes;
    }

    /**
     * Mode 4 makes short reads throw GroupException instead of returning null.
     */
    public ByteReader(byte[] b) {
        this.mode = 4;
        X3.j_2.f("b", b);
        this.b = b;
    }

    /** Reads a compact-size integer; non-minimal encodings and values larger than the buffer yield null. */
    public Integer readCompactSize() {
        Long minimum;
        I3.k_2 widthAndMinimum;
        byte[] prefix = readBytes(1);
        if (prefix == null) {
            return null;
        }
        // Prefixes 0 to 252 are the value itself; 253, 254 and 255 announce a 2-, 4- or 8-byte
        // little-endian body whose value must reach the stated minimum, so only the shortest
        // encoding is accepted.
        int first = prefix[0] & 255;
        switch (first) {
            case 253:
                minimum = 253L;
                widthAndMinimum = new I3.k_2(Integer.valueOf(2), minimum);
                break;
            case 254:
                minimum = 65536L;
                widthAndMinimum = new I3.k_2(Integer.valueOf(4), minimum);
                break;
            case 255:
                minimum = 4294967296L;
                widthAndMinimum = new I3.k_2(Integer.valueOf(8), minimum);
                break;
            default:
                return Integer.valueOf(first);
        }
        int width = ((Number) widthAndMinimum.b).intValue();
        long minValue = ((Number) widthAndMinimum.n).longValue();
        byte[] body = readBytes(width);
        if (body == null) {
            return null;
        }
        // Rejecting a set top bit keeps the assembled long non-negative, so the comparisons below
        // behave as unsigned ones.
        if (width == 8 && (body[7] & 128) != 0) {
            return null;
        }
        long value = 0;
        // Little-endian assembly: after prefix 253, body 00 01 gives 0x0100 = 256, which passes
        // the 253 minimum, while body FC 00 gives 252 and returns null.
        for (int i = 0; i < width; i++) {
            value |= (body[i] & 255L) << (i * 8);
        }
        if (value < minValue) {
            return null;
        }
        long limit = (long) this.b.length;
        if (value > limit) {
            return null;
        }
        // The buffer-length bound above keeps the value within int range, so the cast cannot wrap.
        return Integer.valueOf((int) value);
    }

    /**
     * Call after the last field of a structure has been read; any unread byte raises
     * GroupException.
     */
    public void checkFullyConsumed() throws GroupException {
        if (this.pos != this.b.length) {
            throw new GroupException("trailing bytes");
        }
    }

    /**
     * Advances pos by i only when i is between 0 and the remaining byte count; otherwise returns
     * false and leaves pos unchanged.
     */
    public boolean skip(int i) {
        switch (this.mode) {
            case 0:
                if (i < 0 || i > this.b.length - this.pos) {
                    return false;
                }
                this.pos += i;
                return true;
            default:
                if (i < 0 || i > this.b.length - this.pos) {
                    return false;
                }
                this.pos += i;
                return true;
        }
    }

    /** Returns the next {@code count} bytes; modes 0 and 2 return null when short, others throw. */
    public byte[] readBytes(int count) {
        switch (this.mode) {
            case 0: {
                if (count < 0 || count > this.b.length - this.pos) {
                    return null;
                }
                byte[] slice = ByteArrays.copyRange(this.b, this.pos, this.pos + count);
                // pos moves only after the bound check passes, so a null result leaves the cursor
                // where it was.
                this.pos += count;
                return slice;
            }
            case 2: {
                if (count < 0 || count > this.b.length - this.pos) {
                    return null;
                }
                byte[] slice = ByteArrays.copyRange(this.b, this.pos, this.pos + count);
                this.pos += count;
                return slice;
            }
            default: {
                if (count < 0 || this.pos + count > this.b.length) {
                    // sneakyThrow raises the checked GroupException without a throws clause.
                    throw sneakyThrow(new GroupException("truncated"));
                }
                byte[] slice = ByteArrays.copyRange(this.b, this.pos, this.pos + count);
                this.pos += count;
                return slice;
            }
        }
    }

    /**
     * Big-endian, unlike the compact sizes: bytes 01 02 read as 258.
     */
    public int readUint16() {
        byte[] bytes = readBytes(2);
        return (bytes[1] & 255) | ((bytes[0] & 255) << 8);
    }

    /**
     * Assembles four bytes most significant first into a long, so values up to 4294967295 stay
     * positive.
     */
    public long readUint32() {
        byte[] bytes = readBytes(4);
        long value = 0;
        for (byte octet : bytes) {
            value = (value << 8) | (octet & 255);
        }
        return value;
    }

    /**
     * Same big-endian assembly over eight bytes; a set top bit in the first byte yields a negative
     * long.
     */
    public long readUint64() {
        byte[] bytes = readBytes(8);
        long value = 0;
        for (byte octet : bytes) {
            value = (value << 8) | (octet & 255);
        }
        return value;
    }

    /**
     * Returns the next byte as a value from 0 to 255.
     */
    public int readUint8() {
        return readBytes(1)[0] & 255;
    }

    /** Reads a compact-size integer without the minimal-encoding check. */
    public Integer readOptionalCompactSize() {
        int width;
        byte[] prefix = readBytes(1);
        if (prefix == null) {
            return null;
        }
        // Here prefix 253 with body 05 00 decodes to 5 even though a single byte would do;
        // readCompactSize returns null for the same bytes.
        int first = prefix[0] & 255;
        switch (first) {
            case 253:
                width = 2;
                break;
            case 254:
                width = 4;
                break;
            case 255:
                width = 8;
                break;
            default:
                width = 0;
                break;
        }
        long value = first;
        if (width > 0) {
            byte[] body = readBytes(width);
            if (body == null) {
                return null;
            }
            if (width == 8 && (body[7] & 128) != 0) {
                return null;
            }
            value = 0;
            for (int i = 0; i < width; i++) {
                value |= (body[i] & 255L) << (i * 8);
            }
        }
        long limit = (long) this.b.length;
        if (value > limit) {
            return null;
        }
        return Integer.valueOf((int) value);
    }

    /**
     * The cast to the type variable is unchecked and erased, so the compiler treats the throwable
     * as unchecked. Declaring a RuntimeException return lets callers write throw sneakyThrow(...)
     * for flow analysis, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
