package org.pelrador;

/** The chain data that a sync brings back, to be applied to a wallet. */
public class Update extends UniffiObject {
    public Update(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_update, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_update);
    }
}
