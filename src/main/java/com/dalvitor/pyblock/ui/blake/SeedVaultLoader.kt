/*
 * Loads the seed secret for the current account into UI state, but only when
 * RequestGate.checkIdle, given the unlocking text, returns true. If the loaded secret is null, the
 * unavailable text is written to error.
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
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    // StartupLauncher (variant 0) launches it as a coroutine block.
    @Suppress("UNCHECKED_CAST")
    constructor(context: Context, accountId: MutableState<Any?>, secret: MutableState<Any?>, error: MutableState<Any?>,
                @Suppress("UNUSED_PARAMETER") completion: Any?) :
        this(context, accountId as MutableState<String?>, secret as MutableState<Secret?>, error as MutableState<String?>)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = invoke()

    suspend operator fun invoke() {
        // takeIf yields null when the gate returns false, so run is skipped and no state changes;
        // a successful load does not clear an earlier error.
        RequestGate.checkIdle(context.getString(R.string.wallet_vault_unlocking)).takeIf { it }
            ?.run { secret.value = SeedStore.loadSecret(context, accountId.value); if (secret.value == null) error.value = context.getString(R.string.wallet_vault_unavailable) }
    }
}
