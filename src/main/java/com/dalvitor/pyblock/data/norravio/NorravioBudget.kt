package com.dalvitor.pyblock.data.norravio

import kotlin.math.max
import kotlinx.serialization.Serializable

/**
 * Budget units are msats.
 */
@Serializable
data class NorravioBudget(
    val used_budget: Long? = null,
    val total_budget: Long? = null,
    val renews_at: Long? = null,
    val renewal_period: String? = null,
) {
    /** Null when [total_budget] is missing or not positive. */
    val remainingMsat: Long?
        get() {
            val total = total_budget ?: return null
            if (total <= 0) return null
            // Clamped at zero, so overspending gives 0, not negative (used 1200 of total 1000
            // gives 0); missing used counts as 0.
            return max(0L, total - (used_budget ?: 0L))
        }
}
