package com.dalvitor.pyblock.data.wallet

import kotlinx.serialization.Serializable

/** A saved contact. [value] is either a bare address or a payment code. */
@Serializable
data class BlakeContact(
    val id: String,
    val label: String,
    val value: String,
    val createdAt: Long,
) {
    /**
     * Getter with no backing field, so it is not serialized and is recomputed from value on each
     * read.
     */
    val isPaymentCode: Boolean get() = Companion.isPaymentCode(value)

    companion object {
        // BIP47 v1 payment codes in base58 start with "PM8T"
        fun isPaymentCode(value: String): Boolean = value.startsWith("PM8T")
    }
}
