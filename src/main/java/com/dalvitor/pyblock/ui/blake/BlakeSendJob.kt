/*
 * Runs one on-chain send as a suspending job whose inputs and outcomes all live in Compose
 * MutableState holders. It takes a lease from RequestGate, reads the target from messageState,
 * resolves a PayNym code to an address and passes the spend to SpendCoordinator.send. On success
 * it may relay the raw transaction to a mesh peer, publishes a SendSummary, calls the callback,
 * advances the PayNym index, records the chat message and syncs the wallet. Failures are turned
 * into state: some set pending-send records or flags, and others become the text in
 * errorMessageState.
 */
package com.dalvitor.pyblock.ui.blake

import android.content.Context
import android.util.Log
import androidx.compose.runtime.MutableState
import app.vault.ChainMode
import chat.SentMessageLog
import com.dalvitor.pyblock.R
import com.dalvitor.pyblock.data.blake.SpendCoordinator
import com.dalvitor.pyblock.data.blake.TxOutboxStore
import com.dalvitor.pyblock.data.blake.BroadcastUncertainException
import com.dalvitor.pyblock.data.blake.FeeNeedsConfirm
import com.dalvitor.pyblock.data.blake.PendingSends
import com.dalvitor.pyblock.data.blake.MissingChatError
import com.dalvitor.pyblock.data.blake.NoSpendableCoinsException
import com.dalvitor.pyblock.data.blake.ApiErrorException
import com.dalvitor.pyblock.data.blake.NoTipHeightException
import com.dalvitor.pyblock.data.blake.PendingSendException
import com.dalvitor.pyblock.data.blake.QueuedForRetryException
import com.dalvitor.pyblock.data.blake.AppError
import com.dalvitor.pyblock.data.blake.BlakeWalletSync
import com.dalvitor.pyblock.data.mesh.MeshLinks
import com.dalvitor.pyblock.data.mesh.MeshRuntime
import com.dalvitor.pyblock.data.mesh.MeshRelay
import app.crypto.PaynymUtils
import text.AppStrings

/**
 * Keeps no state beyond its constructor values, so callers see every result only through the
 * MutableState holders passed in.
 */
class BlakeSendJob(
    private val context: Context,
    private val chatId: String?,
    private val timeoutMs: Long,
    private val retryCount: Int,
    private val peerSet: Set<String>?,
    private val messageId: Long,
    private val callback: ((Any?, Any?) -> Any?)?,
    private val replyTo: String?,
    private val sendStateFlow: MutableState<Boolean>,
    private val messageState: MutableState<String>,
    private val progressState: MutableState<Boolean>,
    private val flagState: MutableState<Any?>,
    private val keyState: MutableState<Boolean>,
    private val textState: MutableState<Pair<String, String>?>,
    private val errorState: MutableState<String?>,
    private val clearState: MutableState<String?>,
    private val resultState: MutableState<Any?>,
    private val confirmedFlag: MutableState<PendingSend?>,
    private val listState: MutableState<SendSummary?>,
    private val busyState: MutableState<Boolean>,
    private val notifyState: MutableState<Pair<Throwable, Boolean>?>,
    private val errorMessageState: MutableState<String?>,
) {
    /**
     * Called like a function; only the success path writes listState and invokes the callback.
     */
    suspend operator fun invoke() {
        val lease = RequestGate.acquireLease(
            context.getString(R.string.mnemonic_title),
            ChainMode.ONCHAIN,
        )
        // A null lease means the gate refused the request, so the job only clears the sending flag
        // and leaves every other state untouched.
        if (lease == null) {
            sendStateFlow.value = false
            return
        }
        try {
            // A PayNym code is resolved to its address before sending.
            var address = messageState.value.trim()
            // Any text that isValidPaynymCode rejects is sent as a plain address.
            val paynymCode = if (PaynymUtils.isValidPaynymCode(address)) address else null
            var relay: Int? = null
            if (paynymCode != null) {
                // MissingChatError is caught by the outer handler like any other failure.
                if (chatId == null) throw MissingChatError
                val decoded = PaynymUtils.buildSendTarget(context, paynymCode)
                    ?: throw Exception(context.getString(R.string.paynym_code_invalid))
                // These casts throw ClassCastException if the decoded values have other types,
                // which also lands in the outer catch.
                address = decoded.b as String
                relay = decoded.n as Int
            }
            // The summary shows the code the user typed rather than the resolved address.
            val displayTarget = paynymCode ?: address

            // Set inside the onTxid lambda so that the generic catch below can forget that draft.
            var stagedDraft: String? = null
            val txid: String = try {
                SpendCoordinator.send(
                    context,
                    lease,
                    address,
                    timeoutMs,
                    progressState.value,
                    retryCount.toLong(),
                    peerSet,
                    onTxid = { draftId: String ->
                        stagedDraft = draftId
                        flagState.value = Pair(messageId, address)
                    },
                    secondaryDest = paynymCode,
                    secondaryIndex = relay,
                    allowHighFee = keyState.value,
                    meshContact = textState.value?.takeIf { it.second == address }?.first,
                )
            } catch (e: BroadcastUncertainException) {
                // If the outbox has no record of the txid, the send is stored as a PendingSend and
                // rethrown, and the outer handler then leaves the error message null. If the
                // outbox already knows it, only errorState receives the txid.
                if (TxOutboxStore.findByTxid(e.txid) == null) {
                    clearState.value = e.txid
                    resultState.value = null
                    confirmedFlag.value = PendingSend(
                        e.txid,
                        SendSummary(listOf(e.txid), messageId, progressState.value, address, displayTarget),
                        paynymCode,
                        relay,
                        chatId,
                    )
                    throw e
                }
                errorState.value = e.txid
                return
            } catch (e: PendingSendException) {
                // The early return still runs the finally block, so sendStateFlow is cleared.
                errorState.value = e.txid
                return
            } catch (e: Exception) {
                // A draft staged before the failure is discarded.
                stagedDraft?.let { PendingSends.forget(it) }
                throw e
            }

            // Uses the same contact test as the send call, then falls back to a MeshRelay lookup.
            val meshPeer = textState.value?.takeIf { it.second == address }?.first
                ?: MeshRelay.peerForAddress(address)
            if (meshPeer != null) {
                // Hex length is twice the byte count; larger transactions are not sent over the mesh.
                val rawHex = PendingSends.hexFor(txid)?.takeIf { it.length / 2 <= 32000 }
                if (rawHex != null) {
                    MeshRuntime.postText(meshPeer, MeshLinks.buildRelayLink(0, txid, rawHex))
                }
            }
            listState.value = SendSummary(listOf(txid), messageId, progressState.value, address, displayTarget)
            callback?.invoke(txid, messageId)
            // The index advances only after a txid came back, so a failed send leaves it
            // unchanged.
            if (paynymCode != null && relay != null) {
                PaynymUtils.updateSendIndex(context, paynymCode, relay)
            }
            if (paynymCode != null && chatId != null) {
                // The last argument is true exactly when replyTo is null.
                SentMessageLog.record(context, chatId, txid, messageId, replyTo == null)
            }
            // A failure here still reaches the catch below even though the transaction was already
            // sent.
            BlakeWalletSync.syncAll(context)
        } catch (e: Exception) {
            Log.e("BlakeSend", "send failed: " + e.javaClass.simpleName)
            // AppError messages are shown as they are; any other exception gets a formatted text
            // built from its simple class name.
            val message = (e as? AppError)?.message
                ?: AppStrings.format(2131755733, e.javaClass.simpleName)
            // Branches are tested in order, so the "min relay" text match applies only to
            // exceptions that no typed branch above handled.
            errorMessageState.value = when {
                (e is NoTipHeightException || e is NoSpendableCoinsException) &&
                    SpendCoordinator.canQueueOffline() -> {
                    busyState.value = true
                    context.getString(2131757848)
                }
                // No message here, because the PendingSend state was already set before the
                // rethrow.
                e is BroadcastUncertainException -> null
                e is FeeNeedsConfirm -> {
                    // The observer of notifyState decides about the fee; a retry reads
                    // allowHighFee from keyState.
                    notifyState.value = Pair(e, false)
                    null
                }
                e is QueuedForRetryException -> {
                    // runCatching keeps a sync failure from replacing the queued-for-retry
                    // message.
                    runCatching { BlakeWalletSync.syncAll(context) }
                    e.message
                }
                e is ApiErrorException -> e.errors.joinToString(" ")
                message.contains("min relay", ignoreCase = true) -> context.getString(2131755345)
                else -> message
            }
        } finally {
            sendStateFlow.value = false
        }
    }
}
