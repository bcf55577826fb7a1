/*
 * Exposes a native wallet through UniffiObject, with clone and free bound to the wallet entry
 * points. createSingle lowers its arguments and passes a clone of the persister's handle, so the
 * caller's Persister keeps its own. A native failure is thrown as CreateWithPersistException, and
 * a good result is lifted from the returned handle into a Wallet.
 */
package org.pelrador

/** A wallet of the wallet library: its descriptors, keychain indexes and persisted state. */
open class Wallet(withHandle: UniffiWithHandle, handle: Long) : UniffiObject(
    handle,
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_wallet(h, s) },
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_wallet(h, s) },
) {
    constructor(noHandle: NoHandle) : this(UniffiWithHandle.INSTANCE, 0L)

    // lookahead defaults to 25, and toInt keeps the bits: 25u becomes 25, and a UInt above
    // Int.MAX_VALUE arrives as a negative int.
    companion object {
        /** A wallet with one descriptor, which serves both keychains. */
        @Throws(CreateWithPersistException::class)
        fun createSingle(descriptor: Descriptor, network: Network, persister: Persister, lookahead: UInt = 25u): Wallet =
            FfiConverterTypeWallet.INSTANCE.lift(
                BdkKt.uniffiRustCallWithError(CreateWithPersistException.ErrorHandler) { s ->
                    UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_wallet_create_single(
                        FfiConverterTypeDescriptor.INSTANCE.lower(descriptor),
                        FfiConverterTypeNetwork.INSTANCE.lower(network),
                        persister.uniffiCloneHandle(),
                        lookahead.toInt(),
                        s,
                    )
                },
            )
    }
}
