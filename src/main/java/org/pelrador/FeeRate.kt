package org.pelrador

/**
 * A fee rate of the wallet library, held in sat per 1000 weight units (Kotlin: its API is in
 * unsigned types). `fromSatPerVb_VKZWuLQ` is the form the Java callers name.
 */
open class FeeRate(withHandle: UniffiWithHandle, handle: Long) : UniffiObject(
    handle,
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_feerate(h, s) },
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_feerate(h, s) },
) {
    constructor(noHandle: NoHandle) : this(UniffiWithHandle.INSTANCE, 0L)

    companion object {
        @Throws(FeeRateException::class)
        fun fromSatPerVb(satVb: ULong): FeeRate = FeeRate(
            UniffiWithHandle.INSTANCE,
            BdkKt.uniffiRustCallWithError(FeeRateException.ErrorHandler) { s ->
                UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_feerate_from_sat_per_vb(satVb.toLong(), s)
            },
        )

        @Throws(FeeRateException::class)
        fun fromSatPerVb_VKZWuLQ(satVb: Long): FeeRate = fromSatPerVb(satVb.toULong())
    }
}
