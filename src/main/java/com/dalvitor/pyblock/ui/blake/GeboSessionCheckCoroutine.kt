/*
 * Takes a lease for checkId under ChainMode.GEBO, then uses that token to have GeboRepository
 * verify and register the result's poolId. Success calls onVerified; otherwise walletState gets
 * sessionStatus. loading is cleared on every path that returns normally, including when no lease
 * is granted.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import app.zaldanix.GeboRepository
import app.vault.ChainMode

internal suspend fun GeboSessionCheckCoroutine(
    checkId: String,
    context: Context,
    result: com.dalvitor.pyblock.data.gebo.GeboSession.State,
    onVerified: () -> Unit,
    sessionStatus: String,
    loading: MutableState<Boolean>,
    walletState: MutableState<String?>
) {
    val cancelToken = RequestGate.acquireLease(checkId, ChainMode.GEBO)
    if (cancelToken == null) {
        loading.value = false
        return
    }
    val ok = GeboRepository.verifyAndRegister(context, cancelToken, result.poolId)
    // Anything other than true, including null, takes the failure branch.
    if (ok == true) {
        onVerified()
    } else {
        walletState.value = sessionStatus
    }
    loading.value = false
}
