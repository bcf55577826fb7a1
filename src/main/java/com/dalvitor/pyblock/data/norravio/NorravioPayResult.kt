package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.Serializable

/** The result of pay_invoice: the payment's preimage and the fees paid (msat); both may be absent. */
@Serializable
data class NorravioPayResult(
    val preimage: String? = null,
    val fees_paid: Long? = null,
)
