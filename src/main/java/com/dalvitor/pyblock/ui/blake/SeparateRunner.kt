/*
 * Runs one separate spend: it takes a lease from RequestGate, sweeps the chosen coins back to the
 * wallet through SpendCoordinator, and reports back only through the Compose MutableState fields.
 * On success the txid goes to outputs and a wallet sync is tried. On an unknown outcome the txid
 * goes to result. A FeeNeedsConfirm goes to estimate, and other errors become a message in
 * payments. split is set to false on every exit.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.ApiException
import com.dalvitor.pyblock.data.blake.AppError
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import com.dalvitor.pyblock.data.blake.OutcomeUnknownError
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import java.util.concurrent.CancellationException
import app.ixderex.IxdeRexStore
import app.util.AppUtils.getLocalizedString
import app.vault.ChainMode

private class SeparateRunner(
    private val context: Context,
    private val amount: Set<String>,
    private val number: String,
    private val forceProCosts: Boolean,
    private val label: MutableState<Int>,
    private val suppliers: Long,
    private val result: MutableState<String?>,
    private val outputs: MutableState<String?>,
    private val estimate: MutableState<FeeNeedsConfirm?>,
    private val payments: MutableState<String?>,
    private val split: MutableState<Boolean>
) {
    suspend fun run() {
        try {
            // With no lease the method returns early, and the finally block still resets split.
            val r = RequestGate.acquireLease(
                context.getString(R.string.blake_separate_title),
                ChainMode.ONCHAIN
            ) ?: return
            // Set by the spend once a txid is known; forgotten again if the spend fails.
            var pendingTxid: String? = null
            val sats = label.value.toLong()
            val onTxid: (String) -> Unit = { id -> pendingTxid = id }
            val txid = try {
                SpendCoordinator.sweepToSelf(
                    context, r, amount, number, sats,
                    onTxid, forceProCosts
                )
            } catch (e: OutcomeUnknownError) {
                // The transaction may already be broadcast, so the reservation is dropped and the
                // txid kept; rethrowing leaves payments null.
                clearReservedAddress()
                result.value = e.txid
                throw e
            } catch (e: Exception) {
                // Any other failure removes the outbox entry recorded through onTxid, if one was
                // recorded.
                pendingTxid?.let { id -> TxOutboxStore.removeByTxid(id) }
                throw e
            }
            clearReservedAddress()
            outputs.value = txid
            // A sync failure is swallowed so it cannot turn a finished spend into an error.
            runCatching { BlakeWalletSync.instance.syncAll(context) }
        } catch (e: Exception) {
            // Cancellation must propagate rather than be reported as an error.
            if (e is CancellationException) throw e
            Log.e("BlakeSeparate", "separate failed: ${e::class.java.simpleName}")
            payments.value = when (e) {
                is OutcomeUnknownError ->
                    null
                is FeeNeedsConfirm -> {
                    estimate.value = e
                    null
                }
                is AppError, is ApiException, is ActionException ->
                    e.message
                else -> getLocalizedString(R.string.blake_err_unexpected, e::class.java.simpleName)
            }
        } finally {
            split.value = false
        }
    }

    private fun clearReservedAddress() {
        val sp = IxdeRexStore.INSTANCE.getPrefs(context)
        // Only a reservation matching number is removed, and commit() writes it synchronously.
        if (sp.getString("pyblockb.collab.reservedAddress") == number) {
            sp.preferences.edit().remove("pyblockb.collab.reservedAddress").commit()
        }
    }
}
