/*
 * Wraps a Cipher as one SealedUiState case, exposed through a public final field.
 */
package com.dalvitor.pyblock.ui.blake;

import javax.crypto.Cipher;

public final class CipherCryptoObject extends SealedUiState {
    public final Cipher cipher;

    public CipherCryptoObject(Cipher cipher) {
        this.cipher = cipher;
    }
}
