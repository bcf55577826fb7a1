package org.pelrador;

import java.util.List;

/** A partially signed transaction (BIP 174) of the wallet library. */
public class Psbt extends UniffiObject {
    public Psbt(UniffiWithHandle withHandle, long handle) {
        super(handle, UniffiLib.INSTANCE::uniffi_bdkffi_fn_clone_psbt, UniffiLib.INSTANCE::uniffi_bdkffi_fn_free_psbt);
    }

    public Psbt(NoHandle noHandle) {
        this(UniffiWithHandle.INSTANCE, 0L);
    }

    /** Parses a PSBT given in Base64. */
    public Psbt(String psbtBase64) throws PsbtParseException {
        this(UniffiWithHandle.INSTANCE, BdkKt.uniffiRustCallWithError(PsbtParseException.ErrorHandler, status ->
            UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_psbt_new(FfiConverterString.INSTANCE.lower(psbtBase64), status)));
    }

    /** The PSBT in Base64. */
    public String serialize() {
        return FfiConverterString.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_psbt_serialize));
    }

    /** The fee: what the inputs' previous outputs hold less what the outputs pay. */
    public long fee_s_VKNKU() throws PsbtException {
        return call(PsbtException.ErrorHandler, UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_psbt_fee);
    }

    public List<Input> input() {
        return FfiConverterSequenceTypeInput.INSTANCE.lift(call(UniffiLib.INSTANCE::uniffi_bdkffi_fn_method_psbt_input));
    }
}
