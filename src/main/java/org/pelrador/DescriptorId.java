package org.pelrador;

/** The id of a descriptor in the wallet library (a hash of the descriptor). */
public class DescriptorId extends UniffiObject {
    public DescriptorId(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_descriptorid, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_descriptorid);
    }
}
