/*
 * Collects written bytes in memory and adds three operations on them: direct access to the backing
 * array, a search for the PDF "/Encrypt" marker, and a wipe that zeroes the array and empties the
 * stream.
 */
package app.vault;

import internal.Intrinsics;
import text.Charsets;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

public final class PdfOutputBuffer extends ByteArrayOutputStream {

    /**
     * Returns the backing array itself; only the first count bytes are written data, and later
     * writes may replace the array once it has to grow.
     */
    public final byte[] getBuffer() {
        byte[] buf = this.buf;
        Intrinsics.checkNotNullExpressionValue("buf", buf);
        return buf;
    }

    // Scans the written bytes for the PDF "/Encrypt" marker.
    public final synchronized boolean containsEncryptMarker() {
        byte[] bytes = "/Encrypt".getBytes(Charsets.UTF_8);
        Intrinsics.checkNotNullExpressionValue("getBytes(...)", bytes);
        // The last start at which the marker still fits; with 10 bytes written and the 8-byte
        // marker, starts 0, 1 and 2 are tried, while fewer than 8 bytes gives a negative value and
        // false.
        int lastStart = this.count - bytes.length;
        if (lastStart >= 0) {
            int start = 0;
            search:
            while (true) {
                int offset = 0;
                while (offset < bytes.length) {
                    if (this.buf[start + offset] == bytes[offset]) {
                        offset++;
                        continue;
                    }
                    // A mismatch moves on to the next start; a mismatch at the last start ends the
                    // search.
                    if (start != lastStart) {
                        start++;
                        continue search;
                    }
                    return false;
                }
                return true;
            }
        }
        return false;
    }

    public final synchronized void clearBuffer() {
        // Zeroes the whole array, including bytes past count, before resetting count so the next
        // write starts at index 0.
        Arrays.fill(this.buf, (byte) 0);
        this.count = 0;
    }

    public PdfOutputBuffer(int size) {
        super(size);
    }
}
