package org.pelrador;

/** An outpoint that can key a map (the wallet library's change sets use it). */
public class HashableOutPoint extends UniffiObject {
    public HashableOutPoint(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_hashableoutpoint, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_hashableoutpoint);
    }
}
