/*
 * Wraps a native transaction id held by handle. fromString passes the hex to the native
 * constructor: a parse failure is thrown as HashParseException, and a good result is lifted from
 * its handle into a Txid. toString runs the native display method on a cloned handle and lifts the
 * returned buffer to a String.
 */
package org.pelrador;

/** A transaction id of the wallet library; shown as hex in display order. */
public class Txid extends UniffiObject {
    public static final Companion Companion = new Companion();

    public Txid(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_txid, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_txid);
    }

    /**
     * Uses handle 0, so nothing is freed for it, and toString throws InternalException from
     * uniffiCloneHandle.
     */
    public Txid(NoHandle noHandle) {
        this(UniffiWithHandle.INSTANCE, 0L);
    }

    public static Txid fromString(String hex) throws HashParseException {
        return Companion.fromString(hex);
    }

    public static final class Companion {
        private Companion() {
        }

        public Txid fromString(String hex) throws HashParseException {
            long handle = BdkKt.uniffiRustCallWithError(HashParseException.ErrorHandler, status ->
                UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_txid_from_string(FfiConverterString.INSTANCE.lower(hex), status));
            return FfiConverterTypeTxid.INSTANCE.lift(handle);
        }
    }

    @Override
    public String toString() {
        return FfiConverterString.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_txid_uniffi_trait_display));
    }
}
