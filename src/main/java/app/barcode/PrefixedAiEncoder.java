/*
 * Decodes one of three layouts chosen by variant. Variants 0 and 1 need at least 48 bits and begin
 * with the GTIN from bit 8. Variant 0 then writes "(392d)" and text decoded from bit 50. Variant 1
 * writes "(393d)", a zero-padded three-digit group from bit 50, and text decoded from bit 60. Any
 * other variant writes "(01)", a 4-bit digit from bit 4 and twelve digits with a check digit from
 * bit 8, then decodes the rest from bit 48.
 */
package app.barcode;

public final class PrefixedAiEncoder extends AiEncoderBase {
    public final int variant;

    public PrefixedAiEncoder(o3.a_2 bitBuffer, int i) {
        super(bitBuffer);
        this.variant = i;
    }

    @Override
    public final String j() throws k3.f_2, k3.j_2 {
        switch (this.variant) {
            case 0:
                if (((o3.a_2) this.a).n < 48) {
                    throw k3.j_2.a();
                }
                StringBuilder sb = new StringBuilder();
                appendGtin(8, sb);
                d3.j_2 multiHolder = (d3.j_2) this.b;
                // The 2-bit value is one digit from 0 to 3 placed inside the tag, so 2 gives
                // "(3922)".
                int readBits = d3.j_2.n(48, 2, (o3.a_2) multiHolder.n);
                sb.append("(392");
                sb.append(readBits);
                sb.append(')');
                String str = multiHolder.i(50, null).text;
                sb.append(str);
                return sb.toString();
            case 1:
                if (((o3.a_2) this.a).n < 48) {
                    throw k3.j_2.a();
                }
                StringBuilder sb3 = new StringBuilder();
                appendGtin(8, sb3);
                d3.j_2 multiHolder2 = (d3.j_2) this.b;
                int readBits2 = d3.j_2.n(48, 2, (o3.a_2) multiHolder2.n);
                sb3.append("(393");
                sb3.append(readBits2);
                sb3.append(')');
                int readBits3 = d3.j_2.n(50, 10, (o3.a_2) multiHolder2.n);
                // Padding to three places: 5 becomes "005" and 42 becomes "042".
                if (readBits3 / 100 == 0) {
                    sb3.append('0');
                }
                if (readBits3 / 10 == 0) {
                    sb3.append('0');
                }
                sb3.append(readBits3);
                String str2 = multiHolder2.i(60, null).text;
                sb3.append(str2);
                return sb3.toString();
            default:
                StringBuilder sb5 = new StringBuilder();
                sb5.append("(01)");
                // The check digit is computed from this offset, so it covers the 4-bit digit
                // appended next plus the twelve digits that follow it.
                int length = sb5.length();
                d3.j_2 multiHolder3 = (d3.j_2) this.b;
                sb5.append(d3.j_2.n(4, 4, (o3.a_2) multiHolder3.n));
                appendCheckedDigits(sb5, 8, length);
                return multiHolder3.h(48, sb5);
        }
    }
}
