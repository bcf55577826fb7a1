/*
 * Wraps a single settings refresh for an address as a suspend call; NameResolver uses its String
 * result as the resolved name.
 */
package com.dalvitor.pyblock.ui.blake

import androidx.compose.runtime.MutableState
import app.dm.SwitchTask
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import app.ixderex.AccountInfo
import app.ixderex.AccountSet
import app.vault.AddressRecord

internal class BalanceRefreshJob(
    private val walletViewModel: ScreenDependencies,
    private val address: AddressRecord,
    private val accountInfo: AccountInfo,
    private val amount: MutableState<Long>,
    private val errorHolder: Ref.ObjectRef<String?>,
    private val name: String
) {
    /**
     * The account must be an AccountSet or the cast throws; errorHolder goes into the SwitchTask,
     * and NameResolver later reads its element as the reserved name.
     */
    suspend operator fun invoke(scope: CoroutineScope): String = walletViewModel.settings.refresh(
        address,
        (accountInfo as AccountSet).coins,
        amount.value,
        SwitchTask(17, errorHolder, walletViewModel, name)
    ) as String
}
