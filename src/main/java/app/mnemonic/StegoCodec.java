/*
 * Hides 1376 bits in the low bits of RGB samples and builds the parts around them. buildHeader
 * packs mnemonic entropy, sub-salts and an optional passphrase into 128 bytes, and parseHeader
 * reverses this; encryptPayload seals the header with AES-GCM, and deriveKeys runs scrypt and then
 * HKDF. Bit positions come from samplePositions: derivePositions picks 128 fixed ones seeded only
 * by the image size, and pickPositionsExcluding adds 1248 more from a caller seed that avoid
 * those. embed writes bits to these positions and gatherLsbs reads them back in the same order.
 */
package app.mnemonic;

import J3.H_2;
import J3.l_2;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.Normalizer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.Mac;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import header.ParsedHeader;
import f4.a_2;
import app.crypto.VaultCrypto;
import X3.j_2;

public final class StegoCodec {
    public static final StegoCodec INSTANCE = new StegoCodec();

    /**
     * Used as GCM associated data, so the ciphertext only authenticates under this same label.
     */
    public static final byte[] VERSION_LABEL = "pyblock/stego/v1".getBytes(a_2.b);

    /**
     * KEY_LABEL and POS_LABEL are the HKDF info values in deriveKeys; different labels give
     * different keys from one scrypt output.
     */
    public static final byte[] KEY_LABEL = "pyblock/stego/key".getBytes(a_2.b);

    public static final byte[] POS_LABEL = "pyblock/stego/pos".getBytes(a_2.b);

    /**
     * Hashed together with width and height to seed derivePositions.
     */
    public static final byte[] SALT_POS_LABEL = "pyblock/stego/salt-pos".getBytes(a_2.b);

    /**
     * Entropy byte lengths that buildHeader and parseHeader accept.
     */
    public static final Set ENTROPY_LENGTHS = H_2.i0(new Integer[]{16, 20, 24, 28, 32});

    public static final Set WORD_COUNTS = H_2.i0(new Integer[]{12, 15, 18, 21, 24});

    /**
     * Bit 0 is the top bit of byte 0; index 10 shifts byte 1 right by 5. The final & 1 removes the
     * sign bits that the byte's widening brings in.
     */
    public static final int bitAt(int index, byte[] bits) {
        return (bits[index >>> 3] >>> (7 - (index & 7))) & 1;
    }

    /**
     * Reads each position's bit from the packed words and sets bit i of the output top bit first,
     * in the order bitAt uses. The result therefore lines up with embed's payloadBits: 1376
     * positions give 172 bytes.
     */
    public static final byte[] gatherLsbs(int[] positions, PackedBits packedBits) {
        j_2.f("lsb", packedBits);
        byte[] out = new byte[positions.length / 8];
        int length = positions.length;
        for (int i = 0; i < length; i++) {
            if (((int) ((packedBits.bits[positions[i] >>> 6] >>> (positions[i] & 63)) & 1)) == 1) {
                int byteIndex = i >>> 3;
                out[byteIndex] = (byte) ((1 << (7 - (i & 7))) | out[byteIndex]);
            }
        }
        return out;
    }

    /**
     * Seeding the set with the fixed positions makes samplePositions skip them, so the 1248 drawn
     * indexes never collide with the 128 from derivePositions.
     */
    public static final int[] pickPositionsExcluding(byte[] seed, int width, int height, int[] positions) {
        HashSet set = new HashSet(4096);
        for (int position : positions) {
            set.add(Integer.valueOf(position));
        }
        return samplePositions(seed, width * 3L * height, 1248, set);
    }

    /**
     * Layout: version 1, the elsewhere flag, the entropy length L, L entropy bytes, a depth byte
     * n, n big-endian sub-salts, a passphrase length byte, the passphrase, then padding up to byte
     * 128. Inputs are checked before anything is written, and elsewhere requires an empty
     * passphrase. Example: with L 16, no sub-salts and no passphrase, the depth byte sits at 19,
     * the length byte at 20, and 107 padding bytes are needed.
     */
    public static final byte[] buildHeader(byte[] word_indices, byte[] passphrase, int[] sub_salt, byte[] padding, boolean elsewhere) throws CodeException {
        if (!ENTROPY_LENGTHS.contains(Integer.valueOf(word_indices.length))) {
            throw new CodeException(EmbedErrorCode.WORD_COUNT);
        }
        if (sub_salt.length > 6) {
            throw new CodeException(EmbedErrorCode.DEPTH);
        }
        if (elsewhere && passphrase.length != 0) {
            throw new CodeException(EmbedErrorCode.ELSEWHERE_WITH_PASSPHRASE);
        }
        if (passphrase.length > 64) {
            throw new CodeException(EmbedErrorCode.PASSPHRASE_TOO_LONG);
        }
        byte[] header = new byte[128];
        header[0] = 1;
        header[1] = elsewhere ? (byte) 1 : (byte) 0;
        header[2] = (byte) word_indices.length;
        int start = 3;
        System.arraycopy(word_indices, 0, header, start, word_indices.length);
        int pos = word_indices.length + start + 1;
        header[word_indices.length + start] = (byte) sub_salt.length;
        for (int salt : sub_salt) {
            System.arraycopy(intToBytes(salt), 0, header, pos, 4);
            pos += 4;
        }
        int passphraseStart = pos + 1;
        header[pos] = (byte) passphrase.length;
        System.arraycopy(passphrase, 0, header, passphraseStart, passphrase.length);
        // At the limits (L 32, depth 6, a 64-byte passphrase) the passphrase ends at byte 125,
        // leaving 3 bytes of padding, so the layout always fits. Only the first padLength bytes of
        // padding are used.
        int padLength = header.length - (passphrase.length + passphraseStart);
        if (padding.length < padLength) {
            l_2.j0(header);
            throw new CodeException(EmbedErrorCode.PAD);
        }
        System.arraycopy(padding, 0, header, passphraseStart + passphrase.length, padLength);
        return header;
    }

    // ChaCha quarter round on the state words at indices a, b, c and d.
    public static final void quarterRound(int a, int b, int c, int d, int[] state) {
        state[a] = state[a] + state[b];
        int mixD = state[a] ^ state[d];
        int rotD = (mixD >>> 16) | (mixD << 16);
        state[d] = rotD;
        state[c] = state[c] + rotD;
        int mixB = state[b] ^ state[c];
        int rotB = (mixB >>> 20) | (mixB << 12);
        state[b] = rotB;
        state[a] = state[a] + rotB;
        int mixD2 = state[d] ^ state[a];
        int rotD2 = (mixD2 >>> 24) | (mixD2 << 8);
        state[d] = rotD2;
        state[c] = state[c] + rotD2;
        int mixB2 = state[b] ^ state[c];
        state[b] = (mixB2 >>> 25) | (mixB2 << 7);
    }

    /**
     * Draws count distinct indexes in [0, range) from a KeyStream, so the same seed and range give
     * the same sequence. Each accepted index is also added to the caller's used set, and values
     * already in it are drawn again. The loop only ends if at least count unused indexes remain in
     * range.
     */
    public static final int[] samplePositions(byte[] seed, long range, int count, HashSet used) {
        if (1 <= range && range < 4294967297L) {
            long base = 65536;
            // span is 2^32. For range 12288 (a 64 by 64 image), limit is 349525 times 12288, which
            // rejects the top 4096 draws.
            long span = base * base;
            // Draws at or above the largest multiple of range below 2^32 are rejected to avoid modulo bias.
            long limit = (span / range) * range;
            int[] positions = new int[count];
            KeyStream keyStream = new KeyStream(seed);
            int found = 0;
            while (found < count) {
                long next = keyStream.nextUnsignedInt();
                if (next < limit) {
                    int position = (int) (next % range);
                    if (used.add(Integer.valueOf(position))) {
                        positions[found] = position;
                        found++;
                    }
                }
            }
            int[] state = (int[]) keyStream.state;
            int length = state.length;
            for (int k = 0; k < length; k++) {
                state[k] = 0;
            }
            l_2.j0((byte[]) keyStream.buffer);
            return positions;
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }

    /**
     * Bits 0 to 127 of payloadBits go to the fixed positions and bits 128 to 1375 to the seeded
     * ones, both read with bitAt. derivePositions validates the dimensions before the length
     * checks run, and rgb is changed in place by at most 1 per sample.
     */
    public static final void embed(int width, int height, byte[] rgb, byte[] payloadBits, byte[] seed, byte[] directionBits) {
        int[] fixedPositions = derivePositions(width, height);
        if (payloadBits.length != 172 || directionBits.length != 172 || rgb.length != width * 3L * height) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        int[] extraPositions = pickPositionsExcluding(seed, width, height, fixedPositions);
        ArrayList changes = new ArrayList(800);
        for (int bit = 0; bit < 1376; bit++) {
            int index = bit < 128 ? fixedPositions[bit] : extraPositions[bit - 128];
            byte sample = rgb[index];
            int value = sample & 255;
            int target = bitAt(bit, payloadBits);
            boolean increase = bitAt(bit, directionBits) == 1;
            int low = value & 1;
            // 254 is the result only for 255 with a mismatched bit, because 0 can only go up and
            // 255 only down. Otherwise directionBits picks the step: 100 with target 1 becomes 101
            // when the direction bit is 1 and 99 when it is 0. Either step flips the low bit.
            int newValue = 254;
            if (low != target) {
                if (value == 0) {
                    newValue = 1;
                } else if (value != 255) {
                    if (!increase) {
                        newValue = value - 1;
                    } else {
                        newValue = value + 1;
                    }
                }
            } else {
                newValue = value;
            }
            if (newValue != value) {
                rgb[index] = (byte) newValue;
                changes.add(new ImageCodec());
            }
        }
    }

    // HKDF-SHA256 with an all-zero salt and a 32-byte output.
    public static final byte[] expandKey(StegoCodec codec, byte[] inputKey, byte[] info) {
        try {
            codec.getClass();
            j_2.f("info", info);
            byte[] prk = hmacSha256(new byte[32], inputKey);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] block = new byte[0];
            // SHA-256 gives 32 bytes, so this loop runs once with i = 1, MACing the empty block,
            // info and the counter.
            for (int i = 1; out.size() < 32; i++) {
                block = hmacSha256(prk, block, info, new byte[]{(byte) i});
                out.write(block);
            }
            l_2.j0(prk);
            byte[] bytes = out.toByteArray();
            j_2.e("toByteArray(...)", bytes);
            byte[] result = Arrays.copyOf(bytes, 32);
            j_2.e("copyOf(...)", result);
            return result;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Passes cost, 8, 1 and 32 with the password and seed to VaultCrypto.scrypt, then expands the
     * output under each label. KeyMaterial receives the scrypt output, the key and the position
     * seed in that order.
     */
    public final KeyMaterial deriveKeys(byte[] password, byte[] seed, int cost) {
        byte[] scrypt = VaultCrypto.scrypt(cost, 8, 1, 32, password, seed);
        return new KeyMaterial(scrypt, expandKey(this, scrypt, KEY_LABEL), expandKey(this, scrypt, POS_LABEL));
    }

    /**
     * Parts are fed in order, so the MAC covers their concatenation.
     */
    public static final byte[] hmacSha256(byte[] key, byte[]... parts) throws InvalidKeyException, NoSuchAlgorithmException {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        for (byte[] part : parts) {
            mac.update(part);
        }
        byte[] result = mac.doFinal();
        j_2.e("doFinal(...)", result);
        return result;
    }

    /**
     * The ranges are half-open: 9 to 13 and 8192 to 8202 count as spaces, but 14 and 8203 do not.
     */
    public static final boolean isUnicodeSpace(int codePoint) {
        return (9 <= codePoint && codePoint < 14) || codePoint == 32 || codePoint == 133 || codePoint == 160 || codePoint == 5760 || (8192 <= codePoint && codePoint < 8203) || codePoint == 8232 || codePoint == 8233 || codePoint == 8239 || codePoint == 8287 || codePoint == 12288;
    }

    /**
     * NFKC runs before trimming, so compatibility forms are already folded. The steps go by code
     * point, so surrogate pairs stay whole. Inner spaces are kept, and an input of only spaces
     * gives an empty string.
     */
    public static final String normalizePassword(String password) {
        j_2.f("password", password);
        String normalized = Normalizer.normalize(password, Normalizer.Form.NFKC);
        int end = normalized.length();
        int start = 0;
        while (start < end) {
            int codePointAt = normalized.codePointAt(start);
            if (!isUnicodeSpace(codePointAt)) {
                break;
            }
            start += Character.charCount(codePointAt);
        }
        while (end > start) {
            int codePointBefore = normalized.codePointBefore(end);
            if (!isUnicodeSpace(codePointBefore)) {
                break;
            }
            end -= Character.charCount(codePointBefore);
        }
        String substring = normalized.substring(start, end);
        j_2.e("substring(...)", substring);
        return substring;
    }

    /**
     * Rejects, in this order: wrong length, a version other than 1, any flag bit except bit 0, an
     * unknown entropy length, depth over 6, a passphrase over 64 bytes or running past byte 128,
     * the flag combined with a passphrase, and an undecodable passphrase. Padding is not checked.
     * Even the largest entropy and depth put the length byte at 60, so all earlier reads stay in
     * bounds.
     */
    public static final ParsedHeader parseHeader(byte[] header) throws HeaderException {
        boolean flagged = false;
        if (header.length != 128) {
            throw new HeaderException("length");
        }
        if (header[0] != 1) {
            throw new HeaderException("version");
        }
        byte flags = header[1];
        if ((flags & 254) != 0) {
            throw new HeaderException("flags");
        }
        int entropyLength = header[2] & 255;
        if (!ENTROPY_LENGTHS.contains(Integer.valueOf(entropyLength))) {
            throw new HeaderException("entropy");
        }
        byte[] entropy = l_2.g0(header, 3, entropyLength + 3);
        int depth = header[entropyLength + 3] & 255;
        int saltStart = entropyLength + 4;
        if (depth > 6) {
            l_2.j0(entropy);
            throw new HeaderException("depth");
        }
        int[] subSalt = new int[depth];
        for (int k = 0; k < depth; k++) {
            int off = (k * 4) + saltStart;
            // Big-endian, the inverse of intToBytes.
            subSalt[k] = ((header[off] & 255) << 24) | ((header[off + 1] & 255) << 16) | ((header[off + 2] & 255) << 8) | (header[off + 3] & 255);
        }
        int lengthPos = (depth * 4) + saltStart;
        int passphraseLength = header[lengthPos] & 255;
        int passphraseStart = lengthPos + 1;
        if (passphraseLength > 64 || passphraseStart + passphraseLength > 128) {
            l_2.j0(entropy);
            throw new HeaderException("passphrase length");
        }
        byte flagBit = (byte) (flags & 1);
        if (flagBit != 0 && passphraseLength != 0) {
            l_2.j0(entropy);
            throw new HeaderException("flag with passphrase");
        }
        byte[] passphrase = l_2.g0(header, passphraseStart, passphraseLength + passphraseStart);
        // REPORT makes bad bytes raise instead of being replaced; the decoded text is discarded,
        // since only validity matters.
        CharsetDecoder decoder = a_2.a.newDecoder().onMalformedInput(CodingErrorAction.REPORT).onUnmappableCharacter(CodingErrorAction.REPORT);
        try {
            decoder.decode(ByteBuffer.wrap(passphrase));
            if (flagBit != 0) {
                flagged = true;
            }
            return new ParsedHeader(entropy, subSalt, passphrase, flagged);
        } catch (CharacterCodingException e) {
            l_2.j0(entropy);
            l_2.j0(passphrase);
            throw new HeaderException("passphrase utf-8");
        }
    }

    /**
     * Checks run in order: fewer than 12 code points after normalizePassword gives SHORT, and more
     * than 256 encoded bytes gives LONG. Next, the first character that is not a digit ends the
     * scan. It returns WEAK if an encoder is given and PasswordEntropy scores under 50, and null
     * otherwise. Only an all-digit password such as 123456789012 reaches DIGITS.
     */
    public static final PasswordStrength checkPasswordStrength(String password, MnemonicEncoder mnemonicEncoder) {
        j_2.f("password", password);
        String normalized = normalizePassword(password);
        if (normalized.codePointCount(0, normalized.length()) < 12) {
            return PasswordStrength.SHORT;
        }
        byte[] bytes = normalized.getBytes(a_2.a);
        j_2.e("getBytes(...)", bytes);
        if (bytes.length > 256) {
            return PasswordStrength.LONG;
        }
        for (int i = 0; i < normalized.length(); i++) {
            char charAt = normalized.charAt(i);
            if (48 > charAt || charAt >= 58) {
                if (mnemonicEncoder != null && PasswordEntropy.entropy(password, mnemonicEncoder) < 50.0d) {
                    return PasswordStrength.WEAK;
                }
                return null;
            }
        }
        return PasswordStrength.DIGITS;
    }

    /**
     * The seed depends only on the label, width and height, so every image of one size gets the
     * same 128 positions.
     */
    public static final int[] derivePositions(int width, int height) {
        if (!validDimensions(width, height)) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        return samplePositions(sha256(SALT_POS_LABEL, intToBytes(width), intToBytes(height)), width * 3L * height, 128, new HashSet());
    }

    /**
     * Mode 1 is encryption. A 128-byte plaintext with a 128-bit tag gives 144 bytes of GCM output;
     * adding the 16-byte salt and 12-byte nonce makes the 172 bytes that embed takes.
     */
    public static final byte[] encryptPayload(byte[] key, byte[] salt, byte[] nonce, byte[] plaintext) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        if (key.length != 32 || salt.length != 16 || nonce.length != 12 || plaintext.length != 128) {
            throw new IllegalArgumentException("Failed requirement.".toString());
        }
        Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
        cipher.init(1, new SecretKeySpec(key, "AES"), new GCMParameterSpec(128, nonce));
        cipher.updateAAD(VERSION_LABEL);
        byte[] ciphertext = cipher.doFinal(plaintext);
        byte[] prefix = l_2.v0(salt, nonce);
        j_2.c(ciphertext);
        return l_2.v0(prefix, ciphertext);
    }

    /**
     * Parts are hashed in order as one stream.
     */
    public static final byte[] sha256(byte[]... parts) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("SHA-256");
            for (byte[] part : parts) {
                messageDigest.update(part);
            }
            byte[] digest = messageDigest.digest();
            j_2.e("digest(...)", digest);
            return digest;
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Each side must be 64 to 16384 and the area at most 2^26, so 8192 by 8192 passes but 16384 by
     * 8192 fails. Three times that area stays within samplePositions' range and below the int
     * maximum.
     */
    public static final boolean validDimensions(int width, int height) {
        return 64 <= width && width < 16385 && 64 <= height && height < 16385 && ((long) width) * ((long) height) <= 67108864;
    }

    /**
     * Big-endian; used for the sub-salts and the position seed.
     */
    public static final byte[] intToBytes(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    // Rethrows any throwable, checked or not, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased, so the original throwable propagates. The return type lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }
}
