package com.dalvitor.pyblock.data.blake

/** Suspend shim over the already-suspend [BlakeApi.fetchUtxosForAddress]. */
class RigStatusLookup(private val bech32: String) {
    /**
     * Forwards the stored address with null as the second argument.
     */
    suspend operator fun invoke() = BlakeApi.fetchUtxosForAddress(bech32, null)
}
