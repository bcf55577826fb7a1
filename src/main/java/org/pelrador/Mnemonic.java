package org.pelrador;

/** A BIP 39 mnemonic of the wallet library. */
public class Mnemonic extends UniffiObject {
    public Mnemonic(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_mnemonic, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_mnemonic);
    }
}
