package com.dalvitor.pyblock.data.norravio

import kotlinx.serialization.Serializable

/**
 * A wallet-connect notification (the decrypted content of a kind 23196/23197 event): its type
 * ("payment_received", …) and the transaction it is about.
 */
@Serializable
data class NorravioNotification(
    val notification_type: String? = null,
    val notification: NorravioTx? = null,
)
