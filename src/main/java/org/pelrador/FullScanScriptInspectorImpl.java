package org.pelrador;

/** A FullScanScriptInspector that lives on the native side. */
public class FullScanScriptInspectorImpl extends UniffiObject implements FullScanScriptInspector {
    public FullScanScriptInspectorImpl(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_fullscanscriptinspector, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_fullscanscriptinspector);
    }
}
