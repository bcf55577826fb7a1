/*
 * Serializable transaction-test result; every field is nullable with a null default, so omitted
 * keys decode as null, and rejectReason is read from the reject_reason key.
 */
package com.dalvitor.pyblock.data.blake

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TestTx(
    val ok: Boolean? = null,
    val txid: String? = null,
    val allowed: Boolean? = null,
    @SerialName("reject_reason") val rejectReason: String? = null,
    val vsize: Int? = null,
)
