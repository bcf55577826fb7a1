package cipher;

/** Stands for Tink's InsecureNonceAesGcmJce (one of its names, see {@link aead.AesGcm}). */
public class AesGcm extends crypto.AesGcm {
    public AesGcm(int prependIv, byte[] key) {
        super(prependIv, key);
    }
}
