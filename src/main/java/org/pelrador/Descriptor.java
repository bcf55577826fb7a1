/*
 * Wraps a native descriptor handle, with cloning and freeing routed to the matching native
 * functions.
 */
package org.pelrador;

/** An output descriptor of the wallet library, parsed for a kind of network. */
public class Descriptor extends UniffiObject {
    public Descriptor(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_descriptor, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_descriptor);
    }

    public Descriptor(NoHandle noHandle) {
        this(UniffiWithHandle.INSTANCE, 0L);
    }

    public Descriptor(String descriptor, NetworkKind networkKind) throws DescriptorException {
        // Parsing happens natively first; a failure throws a DescriptorException variant before
        // any Java object exists.
        this(UniffiWithHandle.INSTANCE, BdkKt.uniffiRustCallWithError(DescriptorException.ErrorHandler, status ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_descriptor_new(FfiConverterString.INSTANCE.lower(descriptor),
                FfiConverterTypeNetworkKind.INSTANCE.lower(networkKind), status)));
    }
}
