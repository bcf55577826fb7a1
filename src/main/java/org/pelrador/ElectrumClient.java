package org.pelrador;

/**
 * The wallet library's client of an Electrum server, which syncs a wallet from it. The app holds it
 * only by type; one is made from a native handle, which the bdkffi replacement never hands out.
 */
public class ElectrumClient extends UniffiObject {
    public ElectrumClient(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_electrumclient, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_electrumclient);
    }
}
