package app.crypto;

import app.kemkeys.KemParameters;

import org.bouncycastle.pqc.crypto.mlkem.MLKEMGenerator;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMParameters;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMPrivateKeyParameters;
import org.bouncycastle.pqc.crypto.mlkem.MLKEMPublicKeyParameters;

import java.security.SecureRandom;
import java.util.Base64;

/**
 * The ML-KEM-768 settings the DM and group handshakes share: the parameter set, the random source
 * for seeds and messages, the checks and encodings of keys and ciphertexts (Base64 text of an
 * exact byte length), on Bouncy Castle.
 */
public final class MlKemParams {
    public static final KemParameters PARAMETERS = new KemParameters(MLKEMParameters.ml_kem_768, 3);

    public static final SecureRandom random = new SecureRandom();

    /** The random source of encapsulation messages (the same generator). */
    public static final SecureRandom secureRandom = random;

    private static final int ENCAPSULATION_KEY_BYTES = 1184;

    private MlKemParams() {
    }

    /**
     * FIPS 203 input check of an encapsulation key: 1184 bytes whose coefficients all decode
     * below q (the library's modulus check, run by an encapsulation to it).
     */
    public static boolean isValidEncapsulationKey(byte[] key) {
        if (key == null || key.length != ENCAPSULATION_KEY_BYTES) {
            return false;
        }
        try {
            new MLKEMGenerator(random).generateEncapsulated(new MLKEMPublicKeyParameters(PARAMETERS.real, key));
            return true;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static boolean isValidPublicKey(byte[] key) {
        return isValidEncapsulationKey(key);
    }

    /** The encapsulation key of the key pair a 64-byte seed (d || z) makes. */
    public static byte[] encapsulationKeyFromSeed(byte[] seed) {
        return new MLKEMPrivateKeyParameters(PARAMETERS.real, seed).getPublicKey();
    }

    public static byte[] publicKeyFromSeed(byte[] seed) {
        return encapsulationKeyFromSeed(seed);
    }

    public static String encode(byte[] bytes) {
        return Base64.getEncoder().encodeToString(bytes);
    }

    /** The bytes of Base64 text, or null when it isn't Base64 or doesn't decode to exactly size bytes. */
    public static byte[] decode(int size, String text) {
        byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(text);
        } catch (IllegalArgumentException e) {
            return null;
        }
        return bytes.length == size ? bytes : null;
    }

    public static byte[] decodeKem(int size, String text) {
        return decode(size, text);
    }
}
