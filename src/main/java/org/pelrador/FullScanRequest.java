package org.pelrador;

/** A request to a chain source for every script of a wallet, made by its builder. */
public class FullScanRequest extends UniffiObject {
    public FullScanRequest(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_fullscanrequest, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_fullscanrequest);
    }
}
