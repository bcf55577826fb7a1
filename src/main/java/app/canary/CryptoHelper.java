/*
 * Supplies the byte-level crypto the canary code builds on: random bytes from one shared
 * SecureRandom, HKDF-SHA256 key derivation, a scrypt key from a numeric PIN, and a fixed-size
 * sealed blob format. A blob is made by wrapBlob, which frames an optionally raw-deflated payload
 * in 65492 bytes, then sealBlob, which encrypts that frame with AES-GCM under a 32-byte key into
 * exactly 65536 bytes. openBlob reverses this through decryptBlob then unwrapBlob. The version is
 * checked when framing, sealing and unwrapping and is also bound into the GCM tag as associated
 * data, so a blob opens only under the version it was sealed with. Bad sizes, bad versions and
 * failed decryption give null rather than an exception.
 */
package app.canary;

import com.dalvitor.pyblock.ui.blake.BlakeHelpers;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import app.collections.ByteArrays;
import app.crypto.VaultCrypto;
import app.mnemonic.StegoCodec;

public final class CryptoHelper implements F2.c0_2 {

    public static final CryptoHelper instance = new CryptoHelper();
    /**
     * One generator shared by every randomBytes call.
     */
    public static final SecureRandom random;
    static {
        labelBytes(1);
        random = new SecureRandom();
    }

    /**
     * Derives a 32-byte key from secret followed by context, with the version-2 label as HKDF
     * info; the joined copy is wiped afterwards, while secret and context stay the caller's to
     * clear.
     */
    public final byte[] deriveKey(byte[] secret, byte[] context) {
        byte[] material = ByteArrays.concat(secret, context);
        byte[] key = hkdfExpand(this, material, labelBytes(2));
        ByteArrays.wipe(material);
        return key;
    }

    // HKDF-SHA256 with an all-zero salt, producing 32 bytes of output.
    public static byte[] hkdfExpand(CryptoHelper helper, byte[] ikm, byte[] info) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(new byte[32], "HmacSHA256"));
            // Extract step: the pseudorandom key is the HMAC of ikm, and the expand loop then keys
            // HMAC with it.
            byte[] prk = mac.doFinal(ikm);
            mac.init(new SecretKeySpec(prk, "HmacSHA256"));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] block = new byte[0];
            int counter = 1;
            // Expand step: each block is HMAC(prk, previous block, info, counter); HMAC-SHA256
            // gives 32 bytes, so one pass with counter 1 fills the output and the loop ends.
            while (output.size() < 32) {
                mac.update(block);
                mac.update(info);
                mac.update((byte) counter);
                byte[] next = mac.doFinal();
                output.write(next);
                counter++;
                block = next;
            }
            ByteArrays.wipe(prk);
            byte[] okm = output.toByteArray();
            byte[] result = Arrays.copyOf(okm, 32);
            return result;
        } catch (Throwable thrown) {
            // rethrow never returns normally; the throw here just ends the method's control flow.
            throw rethrow(thrown);
        }
    }

    /** The form NoticeCrypto calls. */
    public static byte[] hkdfExpand(byte[] ikm, byte[] info) { return hkdfExpand(instance, ikm, info); }

    public static byte[] randomBytes(int size) {
        byte[] bytes = new byte[size];
        random.nextBytes(bytes);
        return bytes;
    }

    /**
     * The PIN is normalized and encoded before scrypt, and its bytes are wiped once the key is
     * derived; salt is used as given.
     */
    public static byte[] derivePinKey(byte[] salt, String pin) {
        byte[] pinBytes = StegoCodec.normalizePassword(pin).getBytes(f4.a_2.a);
        byte[] key = VaultCrypto.scrypt(32768, 8, 1, 32, pinBytes, salt);
        ByteArrays.wipe(pinBytes);
        return key;
    }

    /**
     * Accepts 8 to 16 characters, each from '0' to '9' (':' is the character after '9'); e.g.
     * "12345678" passes while "1234567" and "1234a678" fail.
     */
    public static boolean isValidPin(String pin) {
        int length = pin.length();
        if (8 > length || length >= 17) {
            return false;
        }
        for (int index = 0; index < pin.length(); index++) {
            char digit = pin.charAt(index);
            if (digit < '0' || digit >= ':') {
                return false;
            }
        }
        return true;
    }

    /**
     * Combines the version number with a fixed prefix string; the blob methods bind it as GCM
     * associated data and deriveKey uses it as HKDF info.
     */
    public static byte[] labelBytes(int version) {
        byte[] bytes = BlakeHelpers.concatInt(version, "pyblock/space/v").getBytes(f4.a_2.b);
        return bytes;
    }

    // Layout: version byte, compression flag, payload length (int), payload, zero padding to 65492 bytes.
    public static byte[] wrapBlob(byte[] data, int version, int mask) {
        // The 4 bit in mask forces version 2 whatever version was passed.
        if ((mask & 4) != 0) {
            version = 2;
        }
        // Level 9 with nowrap gives raw deflate data with no zlib header or checksum, matching the
        // nowrap Inflater in unwrapBlob.
        Deflater deflater = new Deflater(9, true);
        deflater.setInput(data);
        deflater.finish();
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        while (!deflater.finished()) {
            output.write(buffer, 0, deflater.deflate(buffer));
        }
        deflater.end();
        byte[] compressed = output.toByteArray();
        // Compression is kept only when strictly smaller; e.g. 100 bytes deflating to 40 are
        // stored compressed with flag 1, while data that grows under deflate stays raw with flag
        // 0.
        boolean isCompressed = compressed.length < data.length;
        if (isCompressed) {
            data = compressed;
        }
        // 65486 is the frame size minus the 6 header bytes; a longer payload, version 0 or below,
        // or version 3 or above gives null.
        if (data.length <= 65486 && 1 <= version) {
            if (version >= 3) {
                return null;
            }
            byte[] blob = new byte[65492];
            blob[0] = (byte) version;
            blob[1] = (byte) (isCompressed ? 1 : 0);
            // Length goes big-endian into bytes 2 to 5; bytes after the payload stay zero from
            // array allocation.
            ByteBuffer.wrap(blob, 2, 4).putInt(data.length);
            System.arraycopy(data, 0, blob, 6, data.length);
            return blob;
        }
        return null;
    }

    // Output: salt (16) + nonce (12) + AES-GCM ciphertext, 65536 bytes in total.
    public static byte[] sealBlob(byte[] key, byte[] salt, byte[] nonce, byte[] blob) {
        int version;
        // Every size must match exactly, and the version read from the frame's first byte must be
        // 1 or 2; it picks the label bound as associated data.
        if (key.length == 32 && salt.length == 16 && nonce.length == 12 && blob.length == 65492 && 1 <= (version = blob[0])) {
            if (version < 3) {
                try {
                    Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                    // Mode 1 is Cipher.ENCRYPT_MODE; the 128-bit tag makes the ciphertext 65492 +
                    // 16 = 65508 bytes.
                    cipher.init(1, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
                    cipher.updateAAD(labelBytes(version));
                    // salt is only carried in the header; it takes no part in this encryption.
                    byte[] header = ByteArrays.concat(salt, nonce);
                    byte[] ciphertext = cipher.doFinal(blob);
                    byte[] sealed = ByteArrays.concat(header, ciphertext);
                    // 28 header bytes plus 65508 give 65536; any other length is rejected.
                    if (sealed.length == 65536) {
                        return sealed;
                    }
                    return null;
                } catch (Exception unused) {
                    return null;
                }
            }
            return null;
        }
        return null;
    }

    /**
     * A failure at either stage gives null, and the decrypted frame is wiped once the payload has
     * been copied out of it.
     */
    public static byte[] openBlob(byte[] key, byte[] sealed, int version) {
        byte[] decrypted = decryptBlob(key, sealed, version);
        byte[] payload = null;
        if (decrypted != null) {
            payload = unwrapBlob(version, decrypted);
            ByteArrays.wipe(decrypted);
        }
        return payload;
    }

    public static byte[] decryptBlob(byte[] key, byte[] sealed, int version) {
        // The nonce is read after the 16-byte salt; mode 2 is DECRYPT_MODE and the version
        // argument picks the associated data, so a wrong key, an altered byte or a wrong version
        // fails the tag check and returns null.
        if (key.length == 32 && sealed.length == 65536) {
            try {
                byte[] nonce = ByteArrays.copyRange(sealed, 16, 28);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
                cipher.init(2, secretKeySpec, new GCMParameterSpec(128, nonce));
                cipher.updateAAD(labelBytes(version));
                return cipher.doFinal(sealed, 28, sealed.length - 28);
            } catch (Exception unused) {
                return null;
            }
        }
        return null;
    }

    public static byte[] unwrapBlob(int version, byte[] blob) {
        // A frame whose version byte differs from the expected version is rejected.
        if (blob.length != 65492 || blob[0] != version) {
            return null;
        }
        byte flags = blob[1];
        // Only bit 0, the compressed flag, may be set; any other flag bit invalidates the frame.
        if ((flags & 254) != 0) {
            return null;
        }
        int length = ByteBuffer.wrap(blob, 2, 4).getInt();
        // Bounds the stored length to what fits after the header, so the copy below stays inside
        // the frame.
        if (length < 0 || length > 65486) {
            return null;
        }
        byte[] payload = ByteArrays.copyRange(blob, 6, length + 6);
        if ((flags & 1) == 0) {
            return payload;
        }
        Inflater inflater = new Inflater(true);
        try {
            // A nowrap Inflater needs one extra dummy byte after raw deflate input, hence the
            // appended zero.
            inflater.setInput(ByteArrays.concat(payload, new byte[]{0}));
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            // Inflated output is capped at 4 MiB.
            do {
                if (inflater.finished()) {
                    return output.toByteArray();
                }
                int count = inflater.inflate(buffer);
                // No output while waiting for input or a dictionary means a truncated stream or a
                // preset dictionary, so it fails instead of looping forever.
                if (count == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                    return null;
                }
                output.write(buffer, 0, count);
            } while (output.size() <= 4194304);
            return null;
        } catch (DataFormatException unused) {
            return null;
        } finally {
            inflater.end();
        }
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
