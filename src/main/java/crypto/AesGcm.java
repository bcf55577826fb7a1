package crypto;

/** Stands for Tink's InsecureNonceAesGcmJce (one of its names, see {@link aead.AesGcm}). */
public class AesGcm extends aead.AesGcm {
    public AesGcm(int prependIv, byte[] key) {
        super(prependIv, key);
    }
}
