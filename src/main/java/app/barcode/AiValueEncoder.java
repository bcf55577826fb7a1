/*
 * Adds a numeric field to the base: appendNumber reads a bit range, lets the subclass write a
 * prefix from the value, then writes the value the subclass's remainder returns, zero-padded.
 */
package app.barcode;

public abstract class AiValueEncoder extends AiEncoderBase {
    public abstract void appendPrefix(int i, StringBuilder sb);

    public abstract int remainder(int i);

    public AiValueEncoder(o3.a_2 bitBuffer) {
        super(bitBuffer);
    }

    public final void appendNumber(StringBuilder sb, int i, int i2) {
        int readBits = d3.j_2.n(i, i2, (o3.a_2) ((d3.j_2) this.b).n);
        appendPrefix(readBits, sb);
        int remainder = remainder(readBits);
        int i3 = 100000;
        // The five checks against 100000 down to 10 pad to six digits: 4321 gives "004321" and 0
        // gives "000000".
        for (int i4 = 0; i4 < 5; i4++) {
            if (remainder / i3 == 0) {
                sb.append('0');
            }
            i3 /= 10;
        }
        sb.append(remainder);
    }
}
