package app.norravio;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public abstract class AesCipher {
    public static final SecureRandom random = new SecureRandom();

    /** Runs AES/CBC in the given cipher mode; returns null on any failure. */
    public static byte[] aes256CbcCrypt(int mode, byte[] data, byte[] key, byte[] iv) {
        byte[] result = null;
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            result = cipher.doFinal(data);
            return result;
        } catch (Exception e) {
            return result;
        }
    }
}
