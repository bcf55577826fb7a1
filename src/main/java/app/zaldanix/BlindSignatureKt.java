/*
 * Builds and checks RSA blind-signature messages that use a PSS-style encoding with SHA-384 and a
 * 48-byte salt. parsePublicKey turns a "modulus:exponent" hex string into a ScalarPair. blind
 * encodes a fresh random message under that key and multiplies it by r^e mod n, then returns the
 * message, the blinded bytes and r's inverse. verify checks an encoded message against the
 * original data. sha384, mgf1 and toPaddedBytes are the byte helpers that blind and verify share,
 * and sneakyThrow passes their checked failures on unchanged.
 */
package app.zaldanix;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Pattern;

import kotlin.collections.ArraysKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class BlindSignatureKt {
    /**
     * The only exponent parsePublicKey accepts; a key with any other exponent yields null.
     */
    public static final BigInteger PUBLIC_EXPONENT = BigInteger.valueOf(65537);

    // Checks a PSS-style encoding (SHA-384, 48-byte salt) of the original data.
    public static final boolean verify(byte[] original, byte[] signature, int rValue) {
        byte[] originalHash = sha384(original);
        // rValue is used as the bit size of the encoding, and emLength is that size rounded up to
        // bytes; for example, 2047 bits give (2047+7)/8 = 256 bytes.
        int emLength = (rValue + 7) / 8;
        // The encoding needs room for the 48-byte salt, the 48-byte hash, the 0x01 marker and the
        // trailing 0xBC byte, so at least 48+48+2 = 98 bytes.
        if (signature.length == emLength && emLength >= 48 + originalHash.length + 2) {
            // The last byte must be 0xBC, which is -68 as a signed byte. signature is taken as the
            // encoded message itself, and no exponentiation happens here.
            if (signature[emLength - 1] != -68) {
                return false;
            }
            // The first emLength-49 bytes are the masked data block and the next 48 are the hash,
            // which leaves out the final 0xBC byte; for 256 bytes that gives 207 and 48.
            byte[] truncatedEncodedMessage = ArraysKt.copyOfRange(signature, 0, emLength - 49);
            byte[] hash = ArraysKt.copyOfRange(signature, truncatedEncodedMessage.length, emLength - 1);
            int fPadModBits = (emLength * 8) - rValue;
            // The bits above rValue in the first byte must be zero; with rValue 2047 and 256
            // bytes, fPadModBits is 1 and only the top bit is checked.
            if (fPadModBits > 0 && (truncatedEncodedMessage[0] & 0xff) >>> (8 - fPadModBits) != 0) {
                return false;
            }
            // Unmasks the data block with MGF1 over the hash, then clears the same top bits that
            // the encoder cleared.
            byte[] hashMask = mgf1(truncatedEncodedMessage.length, hash);
            int newTruncatedLength = truncatedEncodedMessage.length;
            byte[] maskedHash = new byte[newTruncatedLength];
            for (int i = 0; i < newTruncatedLength; i++) {
                maskedHash[i] = (byte) (truncatedEncodedMessage[i] ^ hashMask[i]);
            }
            if (fPadModBits > 0) {
                maskedHash[0] = (byte) (maskedHash[0] & (255 >>> fPadModBits));
            }
            int newLength = emLength - originalHash.length;
            // The unmasked block must be padLength zero bytes, then 0x01, then the 48-byte salt.
            // For 256 bytes, padLength is 256-48-48-2 = 158, and 158+1+48 = 207 fills the block
            // exactly.
            int padLength = (newLength - 48) - 2;
            for (int i2 = 0; i2 < padLength; i2++) {
                if (maskedHash[i2] != 0) {
                    return false;
                }
            }
            if (maskedHash[padLength] != 1) {
                return false;
            }
            int start = maskedHash.length - 48;
            byte[] salt = ArraysKt.copyOfRange(maskedHash, start, maskedHash.length);
            // Recomputes SHA-384 over eight zero bytes, the data hash and the salt, then compares
            // the result with the stored hash using MessageDigest.isEqual.
            return MessageDigest.isEqual(hash, sha384(ArraysKt.plus(ArraysKt.plus(new byte[8], originalHash), salt)));
        }
        // Reached when the length does not match rValue or the encoding is shorter than 98 bytes.
        return false;
    }

    public static final ScalarPair parsePublicKey(String input) {
        try {
            // The string must split on ':' into exactly two parts of lowercase hex; uppercase
            // digits, empty parts or extra colons all return null.
            List<String> parts = StringsKt.split(input, new char[]{':'}, false, 0);
            Pattern hexRegExp = Pattern.compile("^[0-9a-f]+$");
            if (parts.size() != 2 || !hexRegExp.matcher(parts.get(0)).matches() || !hexRegExp.matcher(parts.get(1)).matches()) {
                return null;
            }
            BigInteger modulus = new BigInteger(parts.get(0), 16);
            BigInteger exponent = new BigInteger(parts.get(1), 16);
            // The modulus must have between 2048 and 4096 bits inclusive and must be odd, meaning
            // bit 0 is set.
            int modulusMinBits = 2048;
            int modulusMaxBits = 4096;
            int modulusBitLength = modulus.bitLength();
            if (!(modulusMinBits <= modulusBitLength && modulusBitLength < modulusMaxBits + 1) || !modulus.testBit(0)) {
                return null;
            }
            if (!exponent.equals(PUBLIC_EXPONENT)) {
                return null;
            }
            return new ScalarPair(modulus, exponent);
        } catch (Throwable t) {
            // any failure while parsing means there is no usable key
            return null;
        }
    }

    // Encodes the salted message PSS-style and blinds it with a random factor coprime to the modulus.
    public static final PoolSecretPayload blind(ScalarPair poolSig, byte[] tagAndId, SecureRandom rnd) {
        byte[] randomBytes = new byte[32];
        rnd.nextBytes(randomBytes);
        if (randomBytes.length != 32) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The message to be signed is 32 random bytes followed by tagAndId. It goes back in the
        // payload unhashed.
        byte[] originalSalt = ArraysKt.plus(randomBytes, tagAndId);
        byte[] salt = new byte[48];
        rnd.nextBytes(salt);
        if (salt.length != 48) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The encoding uses one bit fewer than the modulus so that the encoded value stays below
        // it. For a 2048-bit modulus, modulusBits is 2047 and newLength is (2048+6)/8 = 256.
        BigInteger poolModulus = poolSig.rValue;
        int bitLength = poolModulus.bitLength();
        int modulusBits = bitLength - 1;
        byte[] originalHash = sha384(originalSalt);
        int newLength = (bitLength + 6) / 8;
        // Applies the same 98-byte floor as verify: the zero padding may be empty, but the 0x01
        // marker, the 48-byte salt, the 48-byte hash and 0xBC must all fit.
        if (newLength < salt.length + 50) {
            throw new IllegalArgumentException("encoding error");
        }
        byte[] hash = sha384(ArraysKt.plus(ArraysKt.plus(new byte[8], originalHash), salt));
        // The data block is newLength-98 zero bytes, then 0x01, then the salt, for newLength-49
        // bytes in all, which matches the mask length.
        byte[] b = ArraysKt.plus(ArraysKt.plus(new byte[newLength - salt.length - 50], new byte[]{1}), salt);
        byte[] hashMask = mgf1(newLength - 49, hash);
        int length = b.length;
        byte[] maskedHash = new byte[length];
        for (int i2 = 0; i2 < length; i2++) {
            maskedHash[i2] = (byte) (b[i2] ^ hashMask[i2]);
        }
        // With 256 bytes and 2047 bits, fPadModBits is 1, so the top bit is cleared and the
        // encoded value is below 2^2047.
        int fPadModBits = (newLength * 8) - modulusBits;
        if (fPadModBits > 0) {
            maskedHash[0] = (byte) (maskedHash[0] & (255 >>> fPadModBits));
        }
        // The encoded message is the masked block, then the hash, then 0xBC, read as a
        // non-negative big-endian integer.
        byte[] b2 = ArraysKt.plus(ArraysKt.plus(maskedHash, hash), new byte[]{(byte) 188});
        BigInteger residue = new BigInteger(1, b2);
        // Fails with an exception, without retrying, when the encoded value shares a factor with
        // n.
        if (!Intrinsics.areEqual(residue.gcd(poolModulus), BigInteger.ONE)) {
            throw new IllegalArgumentException("message not coprime to n");
        }
        BigInteger r;
        // Draws r uniformly below 2^bitLength and redraws until 0 < r < n and gcd(r, n) = 1;
        // modInverse below needs that coprimality.
        do {
            int maxBits = poolModulus.bitLength();
            r = new BigInteger(maxBits, rnd);
        } while (r.signum() <= 0 || r.compareTo(poolModulus) >= 0 || !Intrinsics.areEqual(r.gcd(poolModulus), BigInteger.ONE));
        if (r.signum() <= 0 || r.compareTo(poolModulus) >= 0) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        BigInteger rblind = r.modInverse(poolModulus);
        // The blinded value is m·r^e mod n, with e taken from sValue. rblind, equal to r^-1 mod n,
        // is returned alongside it.
        BigInteger blinded = residue.multiply(r.modPow(poolSig.sValue, poolModulus)).mod(poolModulus);
        // Left-pads to the key's byte length so the blinded bytes always have a fixed width.
        byte[] blindedToSend = toPaddedBytes(blinded, poolSig.byteLength());
        return new PoolSecretPayload(originalSalt, blindedToSend, rblind);
    }

    /**
     * Drops the extra sign byte that toByteArray adds when the top bit is set, then left-pads with
     * zeros. For example, 128 gives [0x00, 0x80], then [0x80], then [0x00, 0x00, 0x80] for
     * minBytes 3. A value that needs more than minBytes throws.
     */
    public static final byte[] toPaddedBytes(BigInteger $this$toPaddedBytes, int minBytes) {
        byte[] bytes = $this$toPaddedBytes.toByteArray();
        if (bytes.length > 1 && bytes[0] == 0) {
            bytes = ArraysKt.copyOfRange(bytes, 1, bytes.length);
        }
        if (bytes.length <= minBytes) {
            return ArraysKt.plus(new byte[minBytes - bytes.length], bytes);
        }
        throw new IllegalArgumentException("integer too large");
    }

    /**
     * Concatenates SHA-384(seed || counter), with a 4-byte big-endian counter starting at 0, until
     * there are at least outputLength bytes, then truncates. For example, 207 bytes take five
     * 48-byte blocks (240 bytes) cut down to 207; an outputLength of 0 returns an empty array.
     */
    public static final byte[] mgf1(int outputLength, byte[] seed) {
        try {
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            for (int i = 0; result.size() < outputLength; i++) {
                result.write(sha384(ArraysKt.plus(seed,
                        new byte[]{(byte) (i >>> 24), (byte) (i >>> 16), (byte) (i >>> 8), (byte) i})));
            }
            byte[] byteArray = result.toByteArray();
            byte[] copyOf = Arrays.copyOf(byteArray, outputLength);
            return copyOf;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Fetches a new MessageDigest on each call; if no SHA-384 provider is found, that failure is
     * rethrown unchanged through sneakyThrow.
     */
    public static final byte[] sha384(byte[] $this$sha384) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-384").digest($this$sha384);
            return digest;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The RuntimeException return type lets callers write "throw sneakyThrow(t)". The method
        // itself never returns normally.
        throw (T) thrown;
    }
}
