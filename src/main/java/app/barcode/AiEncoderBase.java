/*
 * Turns bits into a "(01)" field. appendGtin writes the field tag and a leading 9, then calls
 * appendCheckedDigits with the offset of that 9. appendCheckedDigits reads four 10-bit groups from
 * the holder in this.b and writes each as a zero-padded group, so 7 becomes "007". It then appends
 * a mod-10 check digit over the 13 digits that start at the given offset.
 */
package app.barcode;

public abstract class AiEncoderBase extends W2.f_2 {
    public AiEncoderBase(o3.a_2 bitBuffer) {
        super(bitBuffer);
    }

    public final void appendGtin(int i, StringBuilder sb) {
        sb.append("(01)");
        // length is the index of the '9', so the check digit covers that '9' plus the twelve
        // digits appended after it.
        int length = sb.length();
        sb.append('9');
        appendCheckedDigits(sb, i, length);
    }

    /** Appends four 3-digit groups read from bit [i] on, then the check digit over the 13 digits from [i2]. */
    public final void appendCheckedDigits(StringBuilder sb, int i, int i2) {
        for (int i4 = 0; i4 < 4; i4++) {
            // Group i4 starts at bit i + 10*i4, so from bit 8 the groups sit at 8, 18, 28 and 38.
            int readBits = d3.j_2.n((i4 * 10) + i, 10, (o3.a_2) ((d3.j_2) this.b).n);
            if (readBits / 100 == 0) {
                sb.append('0');
            }
            if (readBits / 10 == 0) {
                sb.append('0');
            }
            sb.append(readBits);
        }
        int i5 = 0;
        for (int i6 = 0; i6 < 13; i6++) {
            int charAt = sb.charAt(i6 + i2) - '0';
            // Digits at even positions from the offset (0, 2, 4, ...) are weighted by 3 and the
            // rest by 1.
            if ((i6 & 1) == 0) {
                charAt *= 3;
            }
            i5 += charAt;
        }
        // A weighted sum of 87 gives 10 - 7 = 3; a sum of 90 gives 10, which is mapped to 0.
        int i7 = 10 - (i5 % 10);
        if (i7 == 10) {
            i7 = 0;
        }
        sb.append(i7);
    }
}
