package app.crypto

import kotlinx.serialization.Serializable

/**
 * One saved code entry (IxdeRexRegistry.lookupByCode resolves [code] to [value]); ClickActionLambda
 * disables one by [id]. Kept by [WalletEntries].
 */
@Serializable
data class WalletEntry(
    val id: String,
    val name: String = "",
    val code: String,
    val value: String,
    val enabled: Boolean = true,
)
