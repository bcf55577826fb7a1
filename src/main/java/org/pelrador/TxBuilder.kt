package org.pelrador

/**
 * The wallet library's transaction builder (Kotlin: its API is in unsigned types). Each setter
 * returns a new builder; `finish` turns the settings into a PSBT for a wallet.
 * `addForeignUtxo_aPcrCvc` is the form the Java callers name.
 */
open class TxBuilder(withHandle: UniffiWithHandle, handle: Long) : UniffiObject(
    handle,
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_txbuilder(h, s) },
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_txbuilder(h, s) },
) {
    constructor(noHandle: NoHandle) : this(UniffiWithHandle.INSTANCE, 0L)

    constructor() : this(
        UniffiWithHandle.INSTANCE,
        BdkKt.uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_txbuilder_new(s) },
    )

    private fun next(handle: Long): TxBuilder = FfiConverterTypeTxBuilder.INSTANCE.lift(handle)

    fun feeRate(feeRate: FeeRate): TxBuilder =
        next(call { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_fee_rate(h, feeRate.uniffiCloneHandle(), s) })

    /** Spends only the UTXOs added to this builder. */
    fun manuallySelectedOnly(): TxBuilder =
        next(call { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_manually_selected_only(h, s) })

    /** Fills in only the witness UTXO of segwit inputs, not their previous transaction. */
    fun onlyWitnessUtxo(): TxBuilder =
        next(call { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_only_witness_utxo(h, s) })

    /** Adds an input the wallet does not own; satisfactionWeight is its scriptSig and witness weight. */
    fun addForeignUtxo(outpoint: OutPoint, psbtInput: Input, satisfactionWeight: ULong): TxBuilder =
        next(call { h, s ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_add_foreign_utxo(
                h,
                FfiConverterTypeOutPoint.INSTANCE.lower(outpoint),
                FfiConverterTypeInput.INSTANCE.lower(psbtInput),
                satisfactionWeight.toLong(),
                s,
            )
        })

    fun addForeignUtxo_aPcrCvc(outpoint: OutPoint, psbtInput: Input, satisfactionWeight: Long): TxBuilder =
        addForeignUtxo(outpoint, psbtInput, satisfactionWeight.toULong())

    fun addRecipient(script: Script, amount: Amount): TxBuilder =
        next(call { h, s ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_add_recipient(
                h, script.uniffiCloneHandle(), amount.uniffiCloneHandle(), s,
            )
        })

    /** Sends whatever the inputs leave after the recipients and the fee to script. */
    fun drainTo(script: Script): TxBuilder =
        next(call { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_drain_to(h, script.uniffiCloneHandle(), s) })

    @Throws(CreateTxException::class)
    fun finish(wallet: Wallet): Psbt = FfiConverterTypePsbt.INSTANCE.lift(
        call(CreateTxException.ErrorHandler) { h, s ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_txbuilder_finish(h, wallet.uniffiCloneHandle(), s)
        },
    )
}
