/*
 * Byte and file helpers for the mesh code: hex conversion in both directions, a best-effort file
 * deletion that falls back to overwriting with random bytes, and a check that a 32-byte public key
 * is not one of NoiseHandshake's listed low-order points. The hex parsers return null instead of
 * throwing on bad input, while the key check throws MeshException2.
 */
package com.dalvitor.pyblock.data.mesh;

import compat.CommonUtils;
import intrinsics.NullChecks;
import java.io.File;
import java.io.RandomAccessFile;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Iterator;
import androidx.compose.foundation.ColorUtil;
import result.Failure;

public abstract class SecureUtils {
    /**
     * Deletes the file; if a plain delete does not remove it, overwrites up to 8 MiB with random
     * bytes and deletes again.
     */
    public static boolean secureDelete(File file) {
        NullChecks.checkParameter("f", file);
        if (!file.exists()) {
            return true;
        }
        Object deleted;
        try {
            // An exception from delete is caught and counts as a failed delete.
            deleted = Boolean.valueOf(file.delete());
        } catch (Throwable th) {
            deleted = a.a_2.q(th);
        }
        Boolean bool = Boolean.FALSE;
        // Returning early also requires the file to be gone, not just delete returning true.
        if (((Boolean) (deleted instanceof Failure ? bool : deleted)).booleanValue() && !file.exists()) {
            return true;
        }
        try {
            // At most the first 8 MiB (8388608 bytes) is overwritten; a zero-length file skips the
            // overwrite.
            int size = ColorUtil.coerceIn((int) file.length(), 0, 8388608);
            if (size > 0) {
                RandomAccessFile randomAccessFile = new RandomAccessFile(file, "rw");
                try {
                    byte[] noise = new byte[size];
                    new SecureRandom().nextBytes(noise);
                    randomAccessFile.write(noise);
                    // Syncing pushes the random bytes to storage before the final delete.
                    randomAccessFile.getFD().sync();
                } catch (Throwable th) {
                    // The file is closed on failure too and the error rethrown to the outer catch,
                    // which swallows it so the final delete still runs.
                    CommonUtils.closeSafely(randomAccessFile, th);
                    throw th;
                }
                CommonUtils.closeSafely(randomAccessFile, null);
            }
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        try {
            file.delete();
        } catch (Throwable th) {
            a.a_2.q(th);
        }
        // The result depends only on whether the file still exists, not on whether the overwrite
        // succeeded.
        return !file.exists();
    }

    public static final byte[] hexToBytes(String str) {
        NullChecks.checkParameter("<this>", str);
        int i = 0;
        // An odd length cannot form whole bytes, so it yields null.
        if (str.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[str.length() / 2];
        while (i < bytes.length) {
            int pos = i * 2;
            // Character.digit accepts upper and lower case and returns -1 for any other character;
            // "0aFf" gives 0x0A, 0xFF.
            int high = Character.digit(str.charAt(pos), 16);
            int low = Character.digit(str.charAt(pos + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((low & 15) | (high << 4));
            i++;
        }
        return bytes;
    }

    public static final String bytesToHex(byte[] bytes) {
        NullChecks.checkParameter("<this>", bytes);
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Masking with 255 maps a negative byte into 0 to 255, so -1 prints as "ff"; output is
            // lowercase, two characters per byte.
            int i = b & 255;
            sb.append("0123456789abcdef".charAt(i >>> 4));
            sb.append("0123456789abcdef".charAt(i & 15));
        }
        String string = sb.toString();
        NullChecks.checkExpression("toString(...)", string);
        return string;
    }

    // The same conversions under the names MeshCodec and the handshake call them.
    public static final byte[] fromHex(String str) {
        return hexToBytes(str);
    }

    public static final String toHex(byte[] bytes) {
        return bytesToHex(bytes);
    }

    public static void checkPublicKey(byte[] publicKey) throws MeshException2 {
        if (publicKey.length != 32) {
            throw new MeshException2("invalid public key");
        }
        Iterator it = NoiseHandshake.lowOrderPoints.iterator();
        boolean found = false;
        // Scans the whole list; a match throws the same message as the length check, so callers
        // cannot tell the two cases apart.
        while (it.hasNext()) {
            if (Arrays.equals((byte[]) it.next(), publicKey)) {
                found = true;
            }
        }
        if (found) {
            throw new MeshException2("invalid public key");
        }
    }
}
