/*
 * Derives a 32-byte key from a password with scrypt, built here as PBKDF2-HMAC-SHA256 around a
 * Salsa20/8 ROMix, and uses it to seal or open a key under AES-256-GCM. wrap draws a fresh salt,
 * runs scrypt with the fixed cost constants, encrypts, and packs the parameters, salt and blob
 * into a WrappedKey. unwrap reruns scrypt with the parameters stored in that WrappedKey and then
 * decrypts. scrypt expands the password into p blocks and mixes each block in place with roMix,
 * which calls blockMix and rotl. It then compresses the result to dkLen bytes.
 */
package app.crypto;

import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import J3.ByteArrays;
import f4.Charsets;

public abstract class VaultCrypto {
    public static final SecureRandom rng = new SecureRandom();
    /**
     * wrap uses these cost values; unwrap reads n, r and p from the WrappedKey. With these values
     * roMix allocates N * 32r = 16384 * 256 ints, about 16 MiB.
     */
    private static final int SCRYPT_N = 16384;
    private static final int SCRYPT_R = 8;
    private static final int SCRYPT_P = 1;

    /**
     * Returns nonce, ciphertext and 16-byte tag in that order, so the output is the plaintext
     * length plus 28 bytes (a 32-byte key gives 60). Returns null instead of throwing when the key
     * is not 32 bytes or the cipher throws.
     */
    public static byte[] encryptAesGcm(byte[] plaintext, byte[] key) {
        byte[] result = null;
        if (key.length != 32) {
            return null;
        }
        try {
            byte[] nonce = new byte[12];
            rng.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
            byte[] ctTag = cipher.doFinal(plaintext);
            result = ByteArrays.concat(nonce, ctTag);
        } catch (Exception e) {
            // any cipher failure yields null
        }
        return result;
    }

    /**
     * Returns null for a key that is not 32 bytes, input shorter than 28 bytes (12 nonce + 16
     * tag), or a failed tag check. A wrong password in unwrap therefore shows up as null.
     */
    public static byte[] decryptAesGcm(byte[] ciphertext, byte[] key) {
        byte[] result = null;
        if (key.length == 32 && ciphertext.length >= 12 + 16) {
            try {
                byte[] nonce = ByteArrays.copyOfRange(ciphertext, 0, 12);
                byte[] ctTag = ByteArrays.copyOfRange(ciphertext, 12, ciphertext.length);
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
                result = cipher.doFinal(ctTag);
            } catch (Exception e) {
                // authentication or cipher failure yields null
            }
        }
        return result;
    }

    /**
     * The salt is random on each call, so wrapping the same key twice gives different results.
     * Returns null only if encryption fails.
     */
    public static WrappedKey wrap(byte[] vmk, String password) {
        byte[] salt = new byte[16];
        rng.nextBytes(salt);
        byte[] passwordBytes = password.getBytes(Charsets.UTF_8);
        byte[] blob = encryptAesGcm(vmk, scrypt(SCRYPT_N, SCRYPT_R, SCRYPT_P, 32, passwordBytes, salt));
        if (blob == null) {
            return null;
        }
        return new WrappedKey(SCRYPT_N, SCRYPT_R, SCRYPT_P, salt, blob);
    }

    /**
     * Using the stored n, r and p lets keys wrapped with other cost values still open.
     */
    public static byte[] unwrap(WrappedKey wrapped, String password) {
        byte[] passwordBytes = password.getBytes(Charsets.UTF_8);
        byte[] salt = wrapped.salt;
        int r = wrapped.r;
        int p = wrapped.p;
        byte[] kek = scrypt(wrapped.n, r, p, 32, passwordBytes, salt);
        return decryptAesGcm(wrapped.blob, kek);
    }

    // ── Minimal scrypt implementation ────────────────────────────────────────

    public static byte[] scrypt(int N, int r, int p, int dkLen, byte[] password, byte[] salt) {
        // blockLen counts 32-bit words: a block of 128 * r bytes is 32 * r ints, so r = 8 gives
        // 1024 bytes or 256 ints. The first PBKDF2 pass produces p such blocks back to back.
        int blockLen = r * 32;
        byte[] B = pbkdf2HmacSha256(password, salt, p * 128 * r);
        int wordCount = p * blockLen;
        int[] Bw = null;
        byte[] result;
        try {
            Bw = new int[wordCount];
            // Packs bytes little-endian: bytes 01 02 03 04 become 0x04030201.
            for (int i = 0; i < wordCount; i++) {
                int j = i * 4;
                int low = B[j] & 0xff | (B[j + 1] & 0xff) << 8 | (B[j + 2] & 0xff) << 16;
                Bw[i] = (B[j + 3] & 0xff) << 24 | low;
            }
            for (int i = 0; i < p; i++) {
                roMix(i * blockLen, N, r, Bw);
            }
            // Overwrites B with the mixed words so B can serve as the salt of the final PBKDF2
            // pass, which uses the password as the HMAC key again.
            for (int i = 0; i < wordCount; i++) {
                int word = Bw[i];
                int j = i * 4;
                B[j] = (byte) (word & 0xff);
                B[j + 1] = (byte) (word >>> 8 & 0xff);
                B[j + 2] = (byte) (word >>> 16 & 0xff);
                B[j + 3] = (byte) (word >>> 24 & 0xff);
            }
            result = pbkdf2HmacSha256(password, B, dkLen);
        } catch (Throwable e) {
            // Clears the buffers before rethrowing; Bw is still null if its own allocation failed.
            ByteArrays.zero(B);
            if (Bw != null) {
                ByteArrays.fill(Bw, 0);
            }
            throw e;
        }
        ByteArrays.zero(B);
        ByteArrays.fill(Bw, 0);
        return result;
    }

    /**
     * Mixes one block of 32 * r words at b[off] in place. The first loop records every state in v,
     * and the second loop reads them back in a data-dependent order, so all N states must stay in
     * memory.
     */
    public static void roMix(int off, int N, int r, int[] b) {
        int blockLen = r * 32;
        int[] x = new int[blockLen];
        int[] y = new int[blockLen];
        int[] t = new int[16];
        int vLen = N * blockLen;
        int[] v = null;
        try {
            v = new int[vLen];
            System.arraycopy(b, off, x, 0, blockLen);
            for (int i = 0; i < N; i++) {
                System.arraycopy(x, 0, v, i * blockLen, blockLen);
                blockMix(x, y, r, t);
                System.arraycopy(y, 0, x, 0, blockLen);
            }
            for (int i = 0; i < N; i++) {
                // Takes the first word of the last 16-word sub-block; the mask N - 1 gives an
                // index in 0..N-1 only when N is a power of two. For example, N = 16384 keeps the
                // low 14 bits.
                int j = x[(r * 2 - 1) * 16] & N - 1;
                for (int k = 0; k < blockLen; k++) {
                    x[k] ^= v[j * blockLen + k];
                }
                blockMix(x, y, r, t);
                System.arraycopy(y, 0, x, 0, blockLen);
            }
            System.arraycopy(x, 0, b, off, blockLen);
        } catch (Throwable e) {
            if (v != null) {
                ByteArrays.fill(v, 0);
            }
            ByteArrays.fill(x, 0);
            ByteArrays.fill(y, 0);
            ByteArrays.fill(t, 0);
            throw e;
        }
        ByteArrays.fill(v, 0);
        ByteArrays.fill(x, 0);
        ByteArrays.fill(y, 0);
        ByteArrays.fill(t, 0);
    }

    /** Salsa20/8-based BlockMix; x is a 16-word scratch buffer. */
    public static void blockMix(int[] b, int[] y, int r, int[] x) {
        // Starts X from the last sub-block of b, then for each of the 2r sub-blocks XORs it in,
        // runs Salsa20/8 and stores X into y. Even inputs go to the first r output slots and odd
        // inputs to the last r, so with r = 8 input 3 lands in slot 9. b and y must be distinct
        // arrays, or slots are overwritten before they are read.
        int b2r = r * 2;
        System.arraycopy(b, (b2r - 1) * 16, x, 0, 16);
        for (int i = 0; i < b2r; i++) {
            for (int k = 0; k < 16; k++) {
                x[k] ^= b[i * 16 + k];
            }
            int x0 = x[0];
            int x1 = x[1];
            int x2 = x[2];
            int x3 = x[3];
            int x4 = x[4];
            int x5 = x[5];
            int x6 = x[6];
            int x7 = x[7];
            int x8 = x[8];
            int x9 = x[9];
            int x10 = x[10];
            int x11 = x[11];
            int x12 = x[12];
            int x13 = x[13];
            int x14 = x[14];
            int x15 = x[15];
            // Four passes of a column round plus a row round give eight rounds.
            for (int round = 0; round < 4; round++) {
                int t4 = rotl(x0 + x12, 7) ^ x4;
                int t8 = x8 ^ rotl(t4 + x0, 9);
                int t12 = x12 ^ rotl(t8 + t4, 13);
                int t0 = rotl(t12 + t8, 18) ^ x0;
                int t9 = x9 ^ rotl(x5 + x1, 7);
                int t13 = x13 ^ rotl(t9 + x5, 9);
                int t1 = x1 ^ rotl(t13 + t9, 13);
                int t5 = x5 ^ rotl(t1 + t13, 18);
                int t14 = x14 ^ rotl(x10 + x6, 7);
                int t2 = x2 ^ rotl(t14 + x10, 9);
                int t6 = x6 ^ rotl(t2 + t14, 13);
                int t10 = x10 ^ rotl(t6 + t2, 18);
                int t3 = x3 ^ rotl(x15 + x11, 7);
                int t7 = x7 ^ rotl(t3 + x15, 9);
                int t11 = x11 ^ rotl(t7 + t3, 13);
                int t15 = x15 ^ rotl(t11 + t7, 18);
                x1 = t1 ^ rotl(t0 + t3, 7);
                x2 = t2 ^ rotl(x1 + t0, 9);
                x3 = t3 ^ rotl(x2 + x1, 13);
                x0 = t0 ^ rotl(x3 + x2, 18);
                x6 = t6 ^ rotl(t5 + t4, 7);
                x7 = t7 ^ rotl(x6 + t5, 9);
                x4 = rotl(x7 + x6, 13) ^ t4;
                x5 = t5 ^ rotl(x4 + x7, 18);
                x11 = t11 ^ rotl(t10 + t9, 7);
                x8 = rotl(x11 + t10, 9) ^ t8;
                x9 = t9 ^ rotl(x8 + x11, 13);
                x10 = t10 ^ rotl(x9 + x8, 18);
                x12 = t12 ^ rotl(t15 + t14, 7);
                x13 = t13 ^ rotl(x12 + t15, 9);
                x14 = t14 ^ rotl(x13 + x12, 13);
                x15 = t15 ^ rotl(x14 + x13, 18);
            }
            // Feed-forward of the input words, with int overflow wrapping modulo 2^32.
            x[0] += x0;
            x[1] += x1;
            x[2] += x2;
            x[3] += x3;
            x[4] += x4;
            x[5] += x5;
            x[6] += x6;
            x[7] += x7;
            x[8] += x8;
            x[9] += x9;
            x[10] += x10;
            x[11] += x11;
            x[12] += x12;
            x[13] += x13;
            x[14] += x14;
            x[15] += x15;
            // even rows first half, odd rows second half
            System.arraycopy(x, 0, y, (i % 2 == 0 ? i / 2 : (i - 1) / 2 + r) * 16, 16);
        }
    }

    /**
     * blockMix only passes 7, 9, 13 or 18 as n.
     */
    public static final int rotl(int a, int n) {
        return a >>> 32 - n | a << n;
    }

    /** Single-iteration PBKDF2-HMAC-SHA256, as used inside scrypt. */
    public static byte[] pbkdf2HmacSha256(byte[] key, byte[] salt, int dkLen) {
        try {
            int outLen = (dkLen + 31) / 32 * 32;
            byte[] dk = new byte[outLen];
            int i = 1;
            int offset = 0;
            while (offset < outLen) {
                byte[] block = ByteArrays.concat(salt,
                        new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i});
                MessageDigest digest = MessageDigest.getInstance("SHA-256");
                byte[] paddedKey = new byte[64];
                byte[] hmacKey;
                // HMAC key rule: keys over 64 bytes, the SHA-256 block size, are hashed first;
                // shorter keys are zero-padded.
                if (key.length > 64) {
                    hmacKey = digest.digest(key);
                } else {
                    hmacKey = key;
                }
                System.arraycopy(hmacKey, 0, paddedKey, 0, hmacKey.length);
                // Only the hashed copy is zeroed, because the caller's key is reused for every
                // block and for scrypt's second call.
                if (hmacKey != key) {
                    ByteArrays.zero(hmacKey);
                }
                byte[] innerPad = new byte[64];
                for (int k = 0; k < 64; k++) {
                    innerPad[k] = (byte) (paddedKey[k] ^ 0x36);
                }
                byte[] outerPad = new byte[64];
                for (int k = 0; k < 64; k++) {
                    outerPad[k] = (byte) (paddedKey[k] ^ 0x5c);
                }
                byte[] u;
                try {
                    digest.reset();
                    digest.update(innerPad);
                    digest.update(block);
                    byte[] innerHash = digest.digest();
                    digest.reset();
                    digest.update(outerPad);
                    digest.update(innerHash);
                    u = digest.digest();
                    ByteArrays.zero(innerHash);
                } finally {
                    ByteArrays.zero(paddedKey);
                    ByteArrays.zero(innerPad);
                    ByteArrays.zero(outerPad);
                }
                byte[] f = Arrays.copyOf(u, u.length);
                System.arraycopy(f, 0, dk, offset, 32);
                ByteArrays.zero(u);
                ByteArrays.zero(f);
                ByteArrays.zero(block);
                offset += 32;
                i++;
            }
            byte[] result = Arrays.copyOf(dk, dkLen);
            ByteArrays.zero(dk);
            return result;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown unchanged. The
     * RuntimeException return type lets callers write throw sneakyThrow(t).
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
