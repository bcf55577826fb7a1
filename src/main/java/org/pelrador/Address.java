/*
 * Wraps a native address handle: constructors obtain the handle, and each method passes it to a
 * native function through call and lifts the result into a Java type.
 */
package org.pelrador;

/** A Bitcoin address of the wallet library, checked against a network when parsed. */
public class Address extends UniffiObject {
    public Address(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_address, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_address);
    }

    public Address(NoHandle noHandle) {
        // Starts with handle 0 instead of a native address.
        this(UniffiWithHandle.INSTANCE, 0L);
    }

    public Address(String address, Network network) throws AddressParseException {
        // Parsing runs in native code; on an error status uniffiRustCallWithError lifts the error
        // through AddressParseException.ErrorHandler and throws it, so no Address is built for a
        // bad string or the wrong network.
        this(UniffiWithHandle.INSTANCE, BdkKt.uniffiRustCallWithError(AddressParseException.ErrorHandler, status ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_address_new(FfiConverterString.INSTANCE.lower(address),
                FfiConverterTypeNetwork.INSTANCE.lower(network), status)));
    }

    public Script scriptPubkey() {
        return FfiConverterTypeScript.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_address_script_pubkey));
    }

    @Override
    public String toString() {
        // The text comes from the native display method, not from any Java field.
        return FfiConverterString.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_address_uniffi_trait_display));
    }
}
