package org.pelrador;

/** A BIP 32 derivation path of the wallet library. */
public class DerivationPath extends UniffiObject {
    public DerivationPath(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_derivationpath, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_derivationpath);
    }
}
