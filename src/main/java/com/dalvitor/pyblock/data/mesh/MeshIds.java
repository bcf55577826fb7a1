/*
 * Static helpers for mesh identities: a six-byte header from an address, an id pattern, a check
 * for allowed id characters, and random anonymous display names.
 */
package com.dalvitor.pyblock.data.mesh;

import java.security.SecureRandom;
import java.util.Locale;
import java.util.regex.Pattern;

/** Mesh header and display identity helpers. */
public final class MeshIds {
    public static final int[] BUFFER_SIZES = new int[] { 256, 512, 1024, 2048, 4096, 8192 };

    /** Two fixed leading bytes followed by the low 32 bits of the address, big-endian. */
    public static byte[] toHeaderBytes(long addr) {
        // Bits above 32 are dropped; for example, 0x10A0B0C0D gives 52, 1, 0x0A, 0x0B, 0x0C, 0x0D.
        return new byte[] {
            52, 1,
            (byte)(addr >>> 24),
            (byte)(addr >>> 16),
            (byte)(addr >>>  8),
            (byte)(addr)
        };
    }

    public static final f4.i_2 ID_PATTERN;

    static {
        X3.j_2.e("compile(...)", Pattern.compile("^anon[0-9]{4}$"));
        // Matches "pyb-" followed by exactly four lowercase hex digits.
        ID_PATTERN = new f4.i_2("^pyb-[0-9a-f]{4}$");
    }

    public static boolean isIdChar(char c) {
        return Character.isLetterOrDigit(c) || c == '_' || c == '-' || c == '.';
    }

    public static String randomAnonName() {
        // Pads to four digits, so 7 gives "anon0007"; Locale.ROOT keeps the digits ASCII.
        return String.format(Locale.ROOT, "anon%04d", new Object[] {new SecureRandom().nextInt(10000)});
    }
}
