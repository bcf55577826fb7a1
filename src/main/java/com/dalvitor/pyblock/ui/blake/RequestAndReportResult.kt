/*
 * Tracks a sent transaction until the node reports it confirmed or rejected. The loop has no limit
 * and ends only on one of those two statuses or when the coroutine is cancelled. On confirmation
 * it records a Paynym payment and sends a payment notice when contact data allows, then publishes
 * the result and calls the callback. On rejection it shows a failure string instead. Both endings
 * clear the txid and pending states and start a wallet sync.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.NodeState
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
  // The txid is read from errorMessage, and the function returns at once when none is stored.
  val txid = errorMessage.value ?: return
  // Poll every 10 seconds until the transaction is confirmed or rejected.
  while (true) {
    delay(10000L)
    // runCatching turns a failed fetch into null, which falls into else, so errors just wait for
    // the next poll.
    val status = runCatching { SpendCoordinator.instance.fetchStatus(txid) }.getOrNull()
    when (status) {
      NodeState.CONFIRMED -> {
        val pending = successMessage.value
        val result = pending?.result
        if (pending != null && result != null) {
          val contact = pending.contact
          if (contact != null) {
            val contactIndex = pending.contactIndex
            if (contactIndex != null) {
              PaynymUtils.recordPayment(blockchainClient, contact, contactIndex)
            }
          }
          // The notice needs only a contact and a recipient; contactIndex matters only for
          // recordPayment.
          if (pending.contact != null) {
            val recipient = pending.recipient
            if (recipient != null) {
              DirectMessenger.instance.sendPaymentNotice(
                blockchainClient,
                recipient,
                txid,
                result.amount,
                closeBalanceDialog == null,
              )
            }
          }
          transactionHistoryText.value = result
          withdrawalPriority?.invoke(txid, result.amount)
        }
        // The states are cleared even when pending or its result was null.
        successMessage.value = null
        errorMessage.value = null
        // A sync error is swallowed, so it cannot escape after the states are already cleared.
        runCatching { BlakeWalletSync.instance.syncAll(blockchainClient) }
        return
      }
      NodeState.REJECTED -> {
        transactionResult.value = blockchainClient.getString(2131755558)
        successMessage.value = null
        errorMessage.value = null
        runCatching { BlakeWalletSync.instance.syncAll(blockchainClient) }
        return
      }
      else -> {}
    }
  }
}
