package org.pelrador;

/** An extended private key of a descriptor, as the wallet library holds it. */
public class DescriptorSecretKey extends UniffiObject {
    public DescriptorSecretKey(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_descriptorsecretkey, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_descriptorsecretkey);
    }
}
