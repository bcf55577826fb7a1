package org.pelrador;

/** A taproot script tree of a PSBT. */
public class TapTree extends UniffiObject {
    public TapTree(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_taptree, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_taptree);
    }
}
