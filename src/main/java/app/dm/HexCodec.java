/*
 * Converts between byte arrays and lowercase hexadecimal strings, with the encoder reading the
 * hexDigits table that the static initializer builds once.
 */
package app.dm;

import X3.j_2;
import androidx.compose.material3.c_2;

public abstract class HexCodec {
    public static final char[] hexDigits;

    public static final byte[] hexToBytes(String hex) {
        j_2.f("<this>", hex);
        // Each pair of characters yields one byte, high nibble first, with digit values from
        // c_2.t; the length is halved by integer division, so for "0a1" only "0a" is read.
        int length = hex.length() / 2;
        byte[] bytes = new byte[length];
        for (int i = 0; i < length; i++) {
            int offset = i * 2;
            bytes[i] = (byte) ((c_2.t(hex.charAt(offset)) << 4) | c_2.t(hex.charAt(offset + 1)));
        }
        return bytes;
    }

    public static final byte[] hexToBytesOrNull(String hex) {
        j_2.f("<this>", hex);
        try {
            // Odd-length input returns null, and so does any exception raised while decoding.
            if (hex.length() % 2 == 0) {
                return hexToBytes(hex);
            }
        } catch (Exception unused) {
        }
        return null;
    }

    static {
        char[] charArray = "0123456789abcdef".toCharArray();
        j_2.e("toCharArray(...)", charArray);
        hexDigits = charArray;
    }

    public static final String bytesToHex(byte[] bytes) {
        j_2.f("<this>", bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            char[] digits = hexDigits;
            // Masking with 255 turns the signed byte into 0 to 255 before the shift; byte -1
            // becomes 255 and is written as "ff".
            sb.append(digits[(b & 255) >>> 4]);
            sb.append(digits[b & 15]);
        }
        String hex = sb.toString();
        j_2.e("toString(...)", hex);
        return hex;
    }
}
