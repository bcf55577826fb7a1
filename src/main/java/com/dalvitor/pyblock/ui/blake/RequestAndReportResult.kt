/*
 * Polls a spend's fate every 10 seconds until it lands or is never seen. When it lands, the
 * function records the paynym send index, messages the peer, publishes the result and calls back.
 * In both final cases it clears the pending states and resyncs the wallets.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.TxFate
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import app.crypto.PaynymUtils
import app.dm.DirectMessenger
import kotlinx.coroutines.delay

suspend fun RequestAndReportResult(
  blockchainClient: Context,
  closeBalanceDialog: String?,
  withdrawalPriority: ((String, Long) -> Unit)?,
  errorMessage: MutableState<String?>,
  successMessage: MutableState<PendingUncertain?>,
  transactionResult: MutableState<String?>,
  transactionHistoryText: MutableState<WizardResult?>,
) {
  // The txid is read from errorMessage. With no value there is nothing to track, so the function
  // returns at once.
  val txid = errorMessage.value ?: return
  // Poll every 10 seconds until the transaction is confirmed or rejected.
  while (true) {
    delay(10000L)
    // An exception from checkFate becomes null and falls to the else branch like any other fate,
    // so the loop waits another 10 seconds.
    val status = runCatching { SpendCoordinator.checkFate(txid) }.getOrNull()
    when (status) {
      TxFate.LANDED -> {
        val pending = successMessage.value
        val result = pending?.result
        if (pending != null && result != null) {
          val contact = pending.peerCode
          if (contact != null) {
            val contactIndex = pending.paynymIdx
            if (contactIndex != null) {
              PaynymUtils.updateSendIndex(blockchainClient, contact, contactIndex)
            }
          }
          if (pending.peerCode != null) {
            val recipient = pending.payPeer
            if (recipient != null) {
              // The last argument is true only when closeBalanceDialog is null.
              DirectMessenger.INSTANCE.sendMessage(
                blockchainClient,
                recipient,
                txid,
                result.amountSats,
                closeBalanceDialog == null,
              )
            }
          }
          transactionHistoryText.value = result
          withdrawalPriority?.invoke(txid, result.amountSats)
        }
        // These states are cleared even when pending or its result was null, so the tracked spend
        // is dropped either way.
        successMessage.value = null
        errorMessage.value = null
        // A failed sync is swallowed, and the states cleared above stay cleared.
        runCatching { BlakeWalletSync.syncAll(blockchainClient) }
        return
      }
      TxFate.NEVER_SEEN -> {
        transactionResult.value = blockchainClient.getString(2131755558)
        successMessage.value = null
        errorMessage.value = null
        runCatching { BlakeWalletSync.syncAll(blockchainClient) }
        return
      }
      else -> {}
    }
  }
}
