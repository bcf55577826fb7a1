package org.pelrador

/**
 * An amount of bitcoin in the wallet library (Kotlin: its API is in unsigned types). The
 * `_VKZWuLQ`/`_s_VKNKU` members are the forms the Java callers name.
 */
open class Amount(withHandle: UniffiWithHandle, handle: Long) : UniffiObject(
    handle,
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_clone_amount(h, s) },
    { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_free_amount(h, s) },
) {
    constructor(noHandle: NoHandle) : this(UniffiWithHandle.INSTANCE, 0L)

    fun toSat(): ULong = call { h, s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_method_amount_to_sat(h, s) }.toULong()

    fun toSat_s_VKNKU(): Long = toSat().toLong()

    companion object {
        fun fromSat(satoshi: ULong): Amount = FfiConverterTypeAmount.INSTANCE.lift(
            BdkKt.uniffiRustCall { s -> UniffiLib.INSTANCE.uniffi_bdkffi_fn_constructor_amount_from_sat(satoshi.toLong(), s) },
        )

        fun fromSat_VKZWuLQ(satoshi: Long): Amount = fromSat(satoshi.toULong())
    }
}
