/*
 * Wraps a native full-scan request builder by its handle, giving UniffiObject the matching native
 * clone and free functions.
 */
package org.pelrador;

/** Builds a FullScanRequest for a wallet. */
public class FullScanRequestBuilder extends UniffiObject {
    public FullScanRequestBuilder(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_fullscanrequestbuilder, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_fullscanrequestbuilder);
    }
}
