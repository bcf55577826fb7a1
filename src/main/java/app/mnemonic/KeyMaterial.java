/*
 * Holds the three byte arrays from key derivation: a prefix, the AES key used for GCM decryption,
 * and the chain that selects extra pixel positions. wipe hands each array to J3.l_2.j0 once the
 * owner is done with them.
 */
package app.mnemonic;

public final class KeyMaterial {
    public final byte[] aesKey;
    public final byte[] chain;
    public final byte[] prefix;

    public KeyMaterial(byte[] prefix, byte[] aesKey, byte[] chain) {
        this.prefix = prefix;
        this.aesKey = aesKey;
        this.chain = chain;
    }

    // The second argument is accepted but not kept.
    public KeyMaterial(byte[] prefix, byte[] ignored, byte[] aesKey, byte[] chain) {
        this.prefix = prefix;
        this.aesKey = aesKey;
        this.chain = chain;
    }

    /**
     * DeferredTask calls this in a finally after decryption and parsing, so the arrays are not
     * meant to be used afterwards.
     */
    public final void wipe() {
        J3.l_2.j0(this.prefix);
        J3.l_2.j0(this.aesKey);
        J3.l_2.j0(this.chain);
    }
}
