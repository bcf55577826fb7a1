/*
 * Reads values off the front of a byte array and moves pos past whatever was consumed. Every read
 * checks the remaining length before touching data and reports a shortfall with false or null.
 * skip, consumeHeader and readBytes leave pos unchanged on failure. readVarInt keeps its marker
 * byte consumed when the bytes after it are missing.
 */
package app.vault;

// Forward-only cursor over a byte array.
public final class ByteReader {
    public final byte[] data;
    /**
     * pos starts at 0 and only grows. Each move is checked against data.length first, so pos never
     * passes the end.
     */
    public int pos;

    public ByteReader(byte[] data) {
        this.data = data;
    }

    public final boolean skip(int n) {
        // Comparing n with data.length - pos, rather than pos + n with data.length, avoids int
        // overflow when n is huge.
        if (n < 0 || n > this.data.length - this.pos) {
            return false;
        }
        this.pos += n;
        return true;
    }

    public final boolean consumeHeader() {
        int i = this.pos;
        byte[] bArr = this.data;
        // The header is the byte 0 followed by the byte 1. With pos 5 in a 6-byte array, i + 1 is
        // 6, which is out of range, so the check fails without moving pos.
        if (i + 1 >= bArr.length || bArr[i] != 0 || bArr[i + 1] != 1) {
            return false;
        }
        this.pos = i + 2;
        return true;
    }

    public final byte[] readBytes(int i) {
        if (i < 0 || i > this.data.length - this.pos) {
            return null;
        }
        byte[] bArrCopyRange = J3.l_2.g0(this.data, this.pos, this.pos + i);
        this.pos += i;
        return bArrCopyRange;
    }

    // Variable-length integer: one byte below 253, otherwise a 2-, 4- or
    // 8-byte value after the 253/254/255 marker. Null if truncated or if the
    // value is negative or larger than the data length.
    public final Integer readVarInt() {
        Integer numValueOf;
        int i = this.pos;
        byte[] bArr = this.data;
        Integer numValueOf2 = null;
        if (i >= bArr.length) {
            numValueOf = null;
        } else {
            this.pos = i + 1;
            // The & 255 turns the signed byte into 0..255, so the byte 0xFD reads as 253 rather
            // than -3.
            numValueOf = Integer.valueOf(bArr[i] & 255);
        }
        if (numValueOf == null) {
            return null;
        }
        int iIntValue = numValueOf.intValue();
        long jBytesToLong;
        if (iIntValue < 253) {
            jBytesToLong = iIntValue;
        } else if (iIntValue == 253) {
            byte[] bytes = readBytes(2);
            if (bytes == null) {
                return null;
            }
            jBytesToLong = WalletScanner.bytesToLong(bytes);
        } else if (iIntValue == 254) {
            byte[] bytes = readBytes(4);
            if (bytes == null) {
                return null;
            }
            jBytesToLong = WalletScanner.bytesToLong(bytes);
        } else {
            byte[] bytes = readBytes(8);
            if (bytes == null) {
                return null;
            }
            jBytesToLong = WalletScanner.bytesToLong(bytes);
        }
        // data.length is at most Integer.MAX_VALUE, so any value that passes this test fits the
        // int cast exactly. For example, a 10-byte array accepts 10 but rejects 11.
        if (jBytesToLong >= 0 && jBytesToLong <= this.data.length) {
            numValueOf2 = Integer.valueOf((int) jBytesToLong);
        }
        return numValueOf2;
    }
}
