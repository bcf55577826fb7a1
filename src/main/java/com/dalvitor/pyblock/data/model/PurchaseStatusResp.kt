package com.dalvitor.pyblock.data.model

import kotlinx.serialization.Serializable

/**
 * The state of a purchase (GET api/app/purchase_status.php?id=…): "paid" or "credited" once the
 * invoice is settled, "expired", "failed" or "cancelled" when it ends unpaid.
 */
@Serializable
data class PurchaseStatusResp(
    val status: String? = null,
)
