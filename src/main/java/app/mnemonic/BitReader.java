/*
 * Reads bit fields of up to 32 bits from a byte array, most significant bit first. The cursor is
 * bytePos plus bitOffset, and each readBits call advances it. Callers can place the cursor through
 * the constructor or the public fields.
 */
package app.mnemonic;

import X3.j_2;

public final class BitReader {

    public final byte[] data;

    public int bytePos;

    /**
     * Bits of data[bytePos] already consumed, counted from the top bit; readBits keeps this in 0
     * to 7.
     */
    public int bitOffset;

    public BitReader(byte[] data) {
        this.data = data;
    }

    public BitReader(byte[] data, int bytePos, int bitOffset) {
        j_2.f("rgb", data);
        this.bytePos = bytePos;
        this.bitOffset = bitOffset;
        this.data = data;
    }

    public int availableBits() {
        return ((data.length - bytePos) * 8) - bitOffset;
    }

    /**
     * Takes the rest of a partly read byte, then whole bytes, then the top bits of one more byte.
     * Example: with data[0] = 0xB4 (10110100) and offset 0, readBits(3) masks with 0xE0 and shifts
     * right by 5, which returns 5 and leaves bitOffset at 3. A count outside 1 to 32, or above
     * availableBits, throws with the count as the message.
     */
    public int readBits(int count) {
        int result = 0;
        if (count >= 1 && count <= 32 && count <= availableBits()) {
            byte[] bytes = this.data;
            int offset = this.bitOffset;
            if (offset > 0) {
                int remaining = 8 - offset;
                int min = Math.min(count, remaining);
                int shift = remaining - min;
                result = (((255 >> (8 - min)) << shift) & bytes[this.bytePos]) >> shift;
                count -= min;
                int newOffset = this.bitOffset + min;
                this.bitOffset = newOffset;
                if (newOffset == 8) {
                    this.bitOffset = 0;
                    this.bytePos++;
                }
            }
            if (count > 0) {
                while (count >= 8) {
                    result = (result << 8) | (bytes[this.bytePos] & 255);
                    this.bytePos++;
                    count -= 8;
                }
                if (count > 0) {
                    int tailShift = 8 - count;
                    result = (result << count) | ((((255 >> tailShift) << tailShift) & bytes[this.bytePos]) >> tailShift);
                    this.bitOffset += count;
                }
            }
            return result;
        }
        throw new IllegalArgumentException(String.valueOf(count));
    }
}
