/*
 * Decrypts text payloads in one of two formats chosen by CipherType: ordinal 0 hands the payload
 * and legacyKey to AeadCipher, and ordinal 1 does AES-256-CBC with key. The second path turns
 * every bad input into null rather than an exception; other ordinals throw.
 */
package app.norravio;

import app.crypto.AeadCipher;

import java.nio.ByteBuffer;
import java.nio.charset.CodingErrorAction;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.List;

public final class PayloadCipher {
    public static final SecureRandom random = new SecureRandom();
    public final byte[] legacyKey;
    public final byte[] key;

    public PayloadCipher(byte[] legacyKey, byte[] key) {
        this.legacyKey = legacyKey;
        this.key = key;
    }

    public final String transform(String str, CipherType cipherType) {
        X3.j_2.f("payload", str);
        switch (cipherType.ordinal()) {
            case 0:
                return AeadCipher.decrypt(this.legacyKey, str);
            case 1: {
                byte[] key = this.key;
                // Expects a 32-byte key and "base64(ciphertext)?iv=base64(iv)"
                if (key.length != 32 || str.length() > 200000) {
                    return null;
                }
                List parts = f4.k_2.Q0(str, new String[]{"?iv="}, 0, 6);
                // Anything other than exactly one ciphertext part and one IV part returns null.
                if (parts.size() != 2) {
                    return null;
                }
                byte[] cipherText;
                byte[] iv;
                try {
                    cipherText = Base64.getDecoder().decode((String) parts.get(0));
                    iv = Base64.getDecoder().decode((String) parts.get(1));
                } catch (Exception e) {
                    return null;
                }
                // CBC needs a 16-byte IV and whole 16-byte blocks: a 48-byte ciphertext passes,
                // while 47 or 0 bytes return null before the cipher runs.
                if (iv.length != 16 || cipherText.length == 0 || cipherText.length % 16 != 0) {
                    return null;
                }
                byte[] plain = AesCipher.aes256CbcCrypt(2, cipherText, key, iv);
                if (plain == null) {
                    return null;
                }
                try {
                    // REPORT makes malformed bytes throw, so plaintext that is not valid in
                    // charset f4.a_2.a yields null instead of replacement characters.
                    return f4.a_2.a.newDecoder().onMalformedInput(CodingErrorAction.REPORT)
                            .decode(ByteBuffer.wrap(plain)).toString();
                } catch (Exception e) {
                    return null;
                }
            }
            default:
                throw new I3.f_2(0);
        }
    }
}
