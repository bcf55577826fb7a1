package org.pelrador;

/**
 * The wallet library's client of an Esplora HTTP server, which syncs a wallet from it. The app holds it
 * only by type; one is made from a native handle, which the bdkffi replacement never hands out.
 */
public class EsploraClient extends UniffiObject {
    public EsploraClient(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_esploraclient, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_esploraclient);
    }
}
