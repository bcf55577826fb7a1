/*
 * Wraps a transaction held natively behind a handle. It can be built from an existing handle, from
 * NoHandle, or by decoding bytes. Each method passes the handle to a native function through call
 * and converts the raw result with an FfiConverter. Decoding is the only operation here that
 * throws a checked exception.
 */
package org.pelrador;

import java.util.List;

/** A Bitcoin transaction of the wallet library, held natively. */
public class Transaction extends UniffiObject {
    public Transaction(UniffiWithHandle withHandle, long handle) {
        // Gives UniffiObject the native clone and free functions for transactions, so it can
        // manage this handle.
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_transaction, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_transaction);
    }

    public Transaction(NoHandle noHandle) {
        // Builds the object with handle 0 and no native transaction behind it.
        this(UniffiWithHandle.INSTANCE, 0L);
    }

    /** Decodes consensus-encoded transaction bytes. */
    public Transaction(byte[] transactionBytes) throws TransactionException {
        // The argument is evaluated before this(...) runs. A decoding error is therefore thrown as
        // a TransactionException variant before any object is built.
        this(UniffiWithHandle.INSTANCE, BdkKt.uniffiRustCallWithError(TransactionException.ErrorHandler, status ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_transaction_new(FfiConverterByteArray.INSTANCE.lower(transactionBytes), status)));
    }

    public Txid computeTxid() {
        // The native call returns a raw long, which FfiConverterTypeTxid turns into a Txid.
        long txid = call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_compute_txid);
        return FfiConverterTypeTxid.INSTANCE.lift(txid);
    }

    /** The virtual size in vbytes: the weight divided by four, rounded up. */
    public long vsize_s_VKNKU() {
        return call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_vsize);
    }

    public List<TxIn> input() {
        return FfiConverterSequenceTypeTxIn.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_input));
    }

    public List<TxOut> output() {
        return FfiConverterSequenceTypeTxOut.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_output));
    }

    public boolean isCoinbase() {
        return FfiConverterBoolean.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_is_coinbase));
    }

    /** The consensus encoding of the transaction. */
    public byte[] serialize() {
        return FfiConverterByteArray.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_transaction_serialize));
    }
}
