/*
 * Decodes an exactly 84-bit payload into three parts. First a GTIN read from bit 8. Then a
 * prefixed six-digit value from the 20 bits at 48. Last an optional date field from the 16 bits at
 * 68. The constructor's two strings supply the numeric prefix and the date field's label.
 */
package app.barcode;

public final class DateEncoder extends AiValueEncoder {
    public final String aiLabel;
    public final String prefix;

    public DateEncoder(o3.a_2 bitBuffer, String str, String str2) {
        super(bitBuffer);
        this.aiLabel = str2;
        this.prefix = str;
    }

    @Override
    public final String j() throws k3.j_2 {
        if (((o3.a_2) this.a).n != 84) {
            throw k3.j_2.a();
        }
        StringBuilder sb = new StringBuilder();
        appendGtin(8, sb);
        appendNumber(sb, 48, 20);
        int readBits = d3.j_2.n(68, 16, (o3.a_2) ((d3.j_2) this.b).n);
        // The value packs ((year * 12) + month - 1) * 32 + day; 38400 appends nothing.
        if (readBits != 38400) {
            sb.append('(');
            sb.append(this.aiLabel);
            sb.append(')');
            // Example: 4196 gives day 4196 % 32 = 4 and i2 = 131, then month 131 % 12 + 1 = 12 and
            // year 131 / 12 = 10, printed "101204".
            int i = readBits % 32;
            int i2 = readBits / 32;
            int i3 = (i2 % 12) + 1;
            int i4 = i2 / 12;
            if (i4 / 10 == 0) {
                sb.append('0');
            }
            sb.append(i4);
            if (i3 / 10 == 0) {
                sb.append('0');
            }
            sb.append(i3);
            if (i / 10 == 0) {
                sb.append('0');
            }
            sb.append(i);
        }
        return sb.toString();
    }

    @Override
    public final void appendPrefix(int i, StringBuilder sb) {
        sb.append('(');
        sb.append(this.prefix);
        // The prefix string is followed by the value's digits above the low five: 123456 gives "("
        // + prefix + "1)", and remainder leaves 23456, padded to "023456".
        sb.append(i / 100000);
        sb.append(')');
    }

    @Override
    public final int remainder(int i) {
        return i % 100000;
    }
}
