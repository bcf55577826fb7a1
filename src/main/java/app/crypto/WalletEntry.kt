package app.crypto

import kotlinx.serialization.Serializable

/**
 * One saved code entry (IxdeRexRegistry.lookupByCode resolves [code] to [value]); ClickActionLambda
 * disables one by [id]; the wallet screens show [name] with [summary]. Kept by [WalletEntries].
 */
@Serializable
data class WalletEntry(
    val id: String,
    val name: String = "",
    @JvmField val code: String,
    @JvmField val value: String,
    val enabled: Boolean = true,
) {
    /** One line for the screens: the code and what it resolves to. */
    fun summary(): String = "$code: $value"
}
