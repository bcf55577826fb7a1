/*
 * Loads the seed vault secret for the current account id, but only when RequestGate reports that
 * it is idle for the unlocking message.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.wallet.SeedVault.Secret
import app.vault.SeedStore

private class SeedVaultLoader(
    private val context: Context,
    private val accountId: MutableState<String?>,
    private val secret: MutableState<Secret?>,
    private val error: MutableState<String?>
) {
    suspend operator fun invoke() {
        // A null secret sets the unavailable error, while a successful load leaves any earlier
        // error text in place.
        RequestGate.checkIdle(context.getString(R.string.wallet_vault_unlocking)).takeIf { it }
            ?.run { secret.value = SeedStore.loadSecret(context, accountId.value); if (secret.value == null) error.value = context.getString(R.string.wallet_vault_unavailable) }
    }
}
