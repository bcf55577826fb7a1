/*
 * Signs an offline send while holding a lease from RequestGate, passes the form state to
 * SpendCoordinator.queueSend, and stores the returned string in psbtHex. Each failure type gets
 * its own outcome: a fee confirmation goes to sendError, and other errors become text in feeWarn.
 * isSending is reset whether the lease is refused, the send succeeds, or it throws.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.AppError
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import com.dalvitor.pyblock.data.blake.StillChecking
import com.dalvitor.pyblock.data.mesh.MeshRelay
import app.dm.Callback
import app.util.AppUtils
import app.vault.ChainMode

/** Signs an offline send from the selected wallets and stores the signed result in [psbtHex];
 * failures are reported through [sendError] or [feeWarn]. */
private suspend fun sendOfflineSign(
    context: Context,
    accountId: Long,
    spendScope: Int,
    isSending: MutableState<Boolean>,
    inputAmountSats: MutableState<String>,
    isSendAll: MutableState<Boolean>,
    selectedAccounts: MutableState<Set<String>>,
    allowXbtShortfall: MutableState<Boolean>,
    preparedPeer: MutableState<Pair<String, String?>?>,
    offlineSendTimeoutMillis: Long,
    psbtHex: MutableState<String?>,
    sendError: MutableState<Pair<FeeNeedsConfirm, Boolean>?>,
    feeWarn: MutableState<String?>,
) {
    val owner = context.getString(R.string.send_verb)
    // A null lease ends the call before anything is sent, and psbtHex, sendError and feeWarn are
    // left unchanged.
    val sign = RequestGate.acquireLease(owner, ChainMode.ONCHAIN) ?: run {
        isSending.value = false
        return
    }
    try {
        val address = inputAmountSats.value.trim()
        val spend = SpendCoordinator
        // The prepared peer is reused only when its address matches the trimmed input exactly.
        // Otherwise the peer comes from MeshRelay.peerForAddress.
        val peerId = preparedPeer.value?.takeIf { (a, _) -> a == address }?.second
            ?: MeshRelay.peerForAddress(address)
        // An empty account selection is passed as null rather than as an empty set.
        psbtHex.value = spend.queueSend(
            context, sign, address, accountId, isSendAll.value, spendScope.toLong(), selectedAccounts.value.ifEmpty { null },
            allowXbtShortfall.value, peerId,
            Callback(offlineSendTimeoutMillis, address, selectedAccounts as v0.U_2) as (String) -> Unit,
        )
    } catch (e: Exception) {
        // Only the exception's class name is logged, not its message.
        Log.e("BlakeSend", "offline sign failed: ${e.javaClass.simpleName}")
        // FeeNeedsConfirm goes to sendError paired with false and leaves feeWarn null, so only one
        // of the two states reports it.
        feeWarn.value = when (e) {
            is FeeNeedsConfirm -> { sendError.value = e to false; null }
            is StillChecking -> context.getString(R.string.still_checking_no_bump)
            is AppError -> e.message
            else -> AppUtils.getLocalizedString(R.string.algorand_error_prefix, e.javaClass.simpleName)
        }
    } finally {
        isSending.value = false
    }
}
