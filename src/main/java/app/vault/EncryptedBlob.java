/*
 * Holds the iv, ciphertext and check arrays of one encrypted record. BioCheck.verifyCheck decrypts
 * ciphertext to get a key and then opens check with that key.
 */
package app.vault;

import java.util.Arrays;

public final class EncryptedBlob {
    public final byte[] check;
    public final byte[] ciphertext;
    public final byte[] iv;

    public EncryptedBlob(byte[] iv, byte[] ciphertext, byte[] check) {
        // The arrays are kept by reference, so a caller that later changes or wipes one also
        // changes this blob.
        this.iv = iv;
        this.ciphertext = ciphertext;
        this.check = check;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EncryptedBlob)) {
            return false;
        }
        EncryptedBlob encryptedBlob = (EncryptedBlob) obj;
        if (!X3.j_2.a(this.iv, encryptedBlob.iv)) {
            return false;
        }
        if (!X3.j_2.a(this.ciphertext, encryptedBlob.ciphertext)) {
            return false;
        }
        return X3.j_2.a(this.check, encryptedBlob.check);
    }

    public final int hashCode() {
        // Hashes array contents, not array identities: (hash(iv) * 31 + hash(ciphertext)) * 31 +
        // hash(check).
        return Arrays.hashCode(this.check) + ((Arrays.hashCode(this.ciphertext) + (Arrays.hashCode(this.iv) * 31)) * 31);
    }

    public final String toString() {
        String ivText = Arrays.toString(this.iv);
        String ctText = Arrays.toString(this.ciphertext);
        // Arrays.toString prints each byte as a signed decimal, for example [12, -3].
        return Y4.a_2.q(s.t_2.h("Blob(iv=", ivText, ", ct=", ctText, ", check="), Arrays.toString(this.check), ")");
    }
}
