package app.crypto;

import fr.acinq.secp256k1.Secp256k1;

import org.bouncycastle.crypto.engines.ChaCha7539Engine;
import org.bouncycastle.crypto.params.KeyParameter;
import org.bouncycastle.crypto.params.ParametersWithIV;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * NIP-44 v2 payload encryption between secp256k1 keys: the conversation key is HKDF-extract
 * (salt "nip44-v2") of the ECDH x coordinate; each message expands a 32-byte nonce into a
 * ChaCha20 key, ChaCha20 nonce and HMAC key, pads the text, and is sent as
 * base64(0x02 | nonce | ciphertext | HMAC-SHA256(nonce | ciphertext)).
 * The failure paths return null, as every caller expects.
 */
public final class AeadCipher {
    /** The secp256k1 context, made on first use. */
    public static final I3.p_2 lazy = new I3.p_2.Of(kotlin.LazyKt.lazy(Secp256k1.Companion::get));
    public static final I3.p_2 provider = lazy;

    private static final byte[] SALT = "nip44-v2".getBytes(StandardCharsets.UTF_8);

    private AeadCipher() {
    }

    private static Secp256k1 secp() {
        return (Secp256k1) lazy.getValue();
    }

    /** Public key of a secret key as the 32-byte x coordinate, or null for an invalid key. */
    public static byte[] pubkeyFor(byte[] secret) {
        try {
            return Arrays.copyOfRange(secp().pubKeyCompress(secp().pubkeyCreate(secret)), 1, 33);
        } catch (Throwable t) {
            return null;
        }
    }

    /** Unhashed ECDH: the x coordinate of secret * pubkey (x-only or compressed hex), or null. */
    public static byte[] ecdh(byte[] secret, String pubkeyHex) {
        try {
            byte[] pub = app.dm.HexCodec.hexToBytes(pubkeyHex);
            if (pub.length == 32) {
                byte[] full = new byte[33];
                full[0] = 2;
                System.arraycopy(pub, 0, full, 1, 32);
                pub = full;
            }
            byte[] point = secp().pubKeyCompress(secp().pubKeyTweakMul(secp().pubkeyParse(pub), secret));
            return Arrays.copyOfRange(point, 1, 33);
        } catch (Throwable t) {
            return null;
        }
    }

    /** The NIP-44 conversation key between secret and the peer's public key, or null. */
    public static byte[] conversationKey(byte[] secret, String pubkeyHex) {
        byte[] shared = ecdh(secret, pubkeyHex);
        if (shared == null) {
            return null;
        }
        try {
            return hmac(SALT, shared);
        } catch (Exception e) {
            return null;
        } finally {
            Arrays.fill(shared, (byte) 0);
        }
    }

    public static byte[] sharedKey(byte[] secret, String pubkeyHex) {
        return conversationKey(secret, pubkeyHex);
    }

    public static byte[] sharedSecret(byte[] secret, String pubkeyHex) {
        return conversationKey(secret, pubkeyHex);
    }

    public static byte[] decryptKey(byte[] secret, String pubkeyHex) {
        return conversationKey(secret, pubkeyHex);
    }

    /** Encrypts text to a peer with a fresh random nonce. */
    public static String encryptText(String plaintext, String pubkeyHex, byte[] secret) {
        byte[] key = conversationKey(secret, pubkeyHex);
        if (key == null) {
            return null;
        }
        byte[] nonce = new byte[32];
        new SecureRandom().nextBytes(nonce);
        return encrypt(plaintext, key, nonce);
    }

    public static String decryptText(byte[] conversationKey, String payload) {
        return decrypt(conversationKey, payload);
    }

    public static String decryptPayload(byte[] conversationKey, String payload) {
        return decrypt(conversationKey, payload);
    }

    /** Encrypts plaintext (1 to 65535 UTF-8 bytes) under the conversation key and 32-byte nonce. */
    public static String encrypt(String plaintext, byte[] conversationKey, byte[] nonce) {
        try {
            byte[] text = plaintext.getBytes(StandardCharsets.UTF_8);
            if (text.length < 1 || text.length > 65535 || nonce.length != 32 || conversationKey.length != 32) {
                return null;
            }
            byte[][] keys = messageKeys(conversationKey, nonce);
            byte[] padded = new byte[2 + paddedLength(text.length)];
            padded[0] = (byte) (text.length >>> 8);
            padded[1] = (byte) text.length;
            System.arraycopy(text, 0, padded, 2, text.length);
            byte[] ciphertext = keystream(0, keys[0], keys[1], padded);
            byte[] mac = hmac(keys[2], concat(nonce, ciphertext));
            return Base64.getEncoder().encodeToString(concat(new byte[]{2}, nonce, ciphertext, mac));
        } catch (Throwable t) {
            return null;
        }
    }

    /** Opens a version-2 payload; null when it is malformed, forged or for another key. */
    public static String decrypt(byte[] conversationKey, String payload) {
        try {
            int length = payload.length();
            if (length == 0 || payload.charAt(0) == '#' || length < 132 || length > 87472) {
                return null;
            }
            byte[] data = Base64.getDecoder().decode(payload);
            if (data.length < 99 || data.length > 65603 || data[0] != 2) {
                return null;
            }
            byte[] nonce = Arrays.copyOfRange(data, 1, 33);
            byte[] ciphertext = Arrays.copyOfRange(data, 33, data.length - 32);
            byte[] mac = Arrays.copyOfRange(data, data.length - 32, data.length);
            byte[][] keys = messageKeys(conversationKey, nonce);
            if (!MessageDigest.isEqual(mac, hmac(keys[2], concat(nonce, ciphertext)))) {
                return null;
            }
            byte[] padded = keystream(0, keys[0], keys[1], ciphertext);
            int textLength = ((padded[0] & 0xFF) << 8) | (padded[1] & 0xFF);
            if (textLength < 1 || padded.length != 2 + paddedLength(textLength)) {
                return null;
            }
            return new String(padded, 2, textLength, StandardCharsets.UTF_8);
        } catch (Throwable t) {
            return null;
        }
    }

    /** ChaCha20 (RFC 8439) from block counter: data XOR the keystream. */
    public static byte[] keystream(int counter, byte[] key, byte[] nonce, byte[] data) {
        ChaCha7539Engine engine = new ChaCha7539Engine();
        engine.init(true, new ParametersWithIV(new KeyParameter(key), nonce));
        engine.seekTo(64L * counter);
        byte[] out = new byte[data.length];
        engine.processBytes(data, 0, data.length, out, 0);
        return out;
    }

    /** HKDF-expand of the conversation key with the nonce: ChaCha key, ChaCha nonce, HMAC key. */
    private static byte[][] messageKeys(byte[] conversationKey, byte[] nonce) throws Exception {
        byte[] okm = new byte[76];
        byte[] block = new byte[0];
        int done = 0;
        for (int i = 1; done < okm.length; i++) {
            block = hmac(conversationKey, concat(block, nonce, new byte[]{(byte) i}));
            int n = Math.min(block.length, okm.length - done);
            System.arraycopy(block, 0, okm, done, n);
            done += n;
        }
        return new byte[][]{
                Arrays.copyOfRange(okm, 0, 32), Arrays.copyOfRange(okm, 32, 44), Arrays.copyOfRange(okm, 44, 76)};
    }

    /** The padded plaintext: 2-byte big-endian length, the content, zeros up to paddedLength. */
    public static byte[] pad(byte[] text) {
        byte[] padded = new byte[2 + paddedLength(text.length)];
        padded[0] = (byte) (text.length >>> 8);
        padded[1] = (byte) text.length;
        System.arraycopy(text, 0, padded, 2, text.length);
        return padded;
    }

    public static int paddedLength(int length) {
        if (length <= 32) {
            return 32;
        }
        int nextPower = 1 << (32 - Integer.numberOfLeadingZeros(length - 1));
        int chunk = nextPower <= 256 ? 32 : nextPower / 8;
        return chunk * ((length - 1) / chunk + 1);
    }

    private static byte[] hmac(byte[] key, byte[] data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key, "HmacSHA256"));
        return mac.doFinal(data);
    }

    private static byte[] concat(byte[]... parts) {
        int total = 0;
        for (byte[] part : parts) {
            total += part.length;
        }
        byte[] out = new byte[total];
        int at = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, out, at, part.length);
            at += part.length;
        }
        return out;
    }
}
