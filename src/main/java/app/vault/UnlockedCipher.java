/*
 * Pairs the decrypt-mode cipher built by loadCipher with the blob whose IV initialised it.
 */
package app.vault;

import javax.crypto.Cipher;

import app.util.AppUtils;

public final class UnlockedCipher extends AppUtils {

    public final Cipher cipher;
    public final EncryptedBlob blob;

    public UnlockedCipher(EncryptedBlob blob, Cipher cipher) {
        this.cipher = cipher;
        this.blob = blob;
    }
}
