/*
 * After a 1.5 second wait, stores whether WalletScanner reports query as pending in resultFlag.
 * This happens only when status is non-null and not SEARCHING.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import kotlinx.coroutines.delay
import app.vault.WalletScanner
import androidx.compose.runtime.MutableState as U_2
import app.vault.SearchState

private class CheckAfterDelay(
    private val status: SearchState?,
    private val appContext: Context,
    private val query: String,
    private val resultFlag: U_2<Boolean?>,
) {
    suspend fun run() {
        if (status != null && status != SearchState.SEARCHING) {
            delay(1500)
            val isPending = WalletScanner.isPendingId(appContext, query)
            resultFlag.value = isPending
        }
    }
}
