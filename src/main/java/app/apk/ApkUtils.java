/*
 * Static helpers for APK files: building a file name from a version code and a variant, checking
 * whether a string looks like a 64-character hex digest, and computing a file's SHA-256. sha256Hex
 * streams the file through MessageDigest and turns the digest bytes into text with
 * ByteArrays.joinToString. Any exception it meets, checked or not, is rethrown unchanged through
 * sneakyThrow.
 */
package app.apk;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

import app.account.FieldMapper;
import arrays.ByteArrays;
import runtime.Checks;
import json.Json2;
import serial.BuiltinSerializers;

public abstract class ApkUtils {
    public static final Json2 lazyInstance = BuiltinSerializers.lazyOf(new FieldMapper(3));

    /**
     * Keeps only letters, digits, '-' and '_' from the variant. So versionCode 12 with variant
     * "arm 64/v8" yields "pyblockblake2b-12-arm64v8.apk", and a variant with no valid characters
     * leaves nothing after the last dash.
     */
    public static final String buildApkFileName(int versionCode, String variant) {
        Checks.checkParam("variant", variant);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < variant.length(); i++) {
            char charAt = variant.charAt(i);
            if (Character.isLetterOrDigit(charAt) || charAt == '-' || charAt == '_') {
                sb.append(charAt);
            }
        }
        return "pyblockblake2b-" + versionCode + "-" + ((Object) sb) + ".apk";
    }

    public static final boolean isSha256Hex(String str) {
        Checks.checkParam("s", str);
        if (str.length() == 64) {
            for (int i = 0; i < str.length(); i++) {
                char charAt = str.charAt(i);
                // ':' is the character after '9' and 'g' the one after 'f', so a character fails
                // only when it lies outside 0-9, a-f and A-F. Both cases are accepted, and any
                // length other than 64 returns false.
                if (('0' > charAt || charAt >= ':') && ('a' > charAt || charAt >= 'g')
                        && ('A' > charAt || charAt >= 'G')) {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    public static final String sha256Hex(File file) {
        try {
            Checks.checkParam("f", file);
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            try (FileInputStream stream = new FileInputStream(file)) {
                // Reads in 256 KiB chunks. read returns -1 only at the end of the stream, and only
                // the bytes actually read are fed to the digest.
                byte[] buffer = new byte[262144];
                while (true) {
                    int read = stream.read(buffer);
                    if (read < 0) {
                        break;
                    }
                    instance.update(buffer, 0, read);
                }
            }
            byte[] digest = instance.digest();
            Checks.checkExpression("digest(...)", digest);
            return ByteArrays.joinToString(digest, new FieldMapper(4));
        } catch (Throwable thrown) {
            // Checked exceptions such as FileNotFoundException or NoSuchAlgorithmException leave
            // through here undeclared rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
